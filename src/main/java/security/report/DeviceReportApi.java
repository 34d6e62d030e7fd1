package security.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import com.alipay.mobile.framework.service.annotation.OperationType;

public interface DeviceReportApi {

    /**
     * This method reports the device data
     *
     * @return result
     */
    @OperationType("alipay.security.device.data.report")
    DataReportResult reportDeviceData();
}
