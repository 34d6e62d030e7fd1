/*
 * Shows a list of goods rows in a dialog, each with its short name and a stock status such as
 * "sold out" or "low stock", followed by the item's error code in parentheses. When an overall
 * error code is given, other than FSR00200, an extra first row shows the fuel label and the
 * transaction error, and the goods rows move down by one. getItemCount and
 * GoodsDialogViewHolder.bind both apply the same error-code test, so the two must change together.
 */
package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpGoodsBean;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class GoodsDialogAdapter extends RecyclerView.Adapter<GoodsDialogAdapter.GoodsDialogViewHolder> {

    private List<CpGoodsBean> goods;

    private LayoutInflater inflater;

    /**
     * Overall error code. An empty value or FSR00200 means no header row. Any other value adds a
     * header row at position 0 that shows this code.
     */
    private String errorCode;


    public GoodsDialogAdapter(Activity activity, List<CpGoodsBean> goods, String errorCode) {
        this.goods = goods;
        this.errorCode = errorCode;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Binds a goods row when there is no header, so position is the list index. An error code on
     * the item, or stock type 4, gives "data error". Type 1 gives "sold out" and type 2 gives "low
     * stock". Other types leave saleOutView as it was.
     */
    private void bindItem(int position, TextView nameView, TextView saleOutView) {
        CpGoodsBean goodsBean = goods.get(position);
        nameView.setText(goodsBean.getShort_name());
        String errCode = "(" + goodsBean.getErrorcode() + ")";
        if (CpGoodsBean.isCodeError(goodsBean.getErrorcode()) || goodsBean.getStockType() == 4) {
            saleOutView.setText("数据错误" + errCode);
        } else if (goodsBean.getStockType() == 1) {
            saleOutView.setText("已售罄" + errCode);
        } else if (goodsBean.getStockType() == 2) {
            saleOutView.setText("库存不足" + errCode);
        }
    }

    /**
     * Fills the header row. FSR00010 shows "transaction locked" and any other code shows "input
     * error", each with the code appended, for example "(FSR00010)".
     */
    private void bindHeader(TextView nameView, TextView saleOutView) {
        nameView.setText("油品");
//        FSR00010=交易被锁定
        if (TextUtils.equals("FSR00010", errorCode)) {
            saleOutView.setText("交易被锁定(" + errorCode + ")");
        } else {
            saleOutView.setText("信息输入有误(" + errorCode + ")");
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, even when there is an error code.
        if (goods == null) return 0;
        //无错误码或为FSR00200时,不显示[加油]一行
        if (TextUtils.isEmpty(errorCode) || TextUtils.equals(errorCode, "FSR00200")) return goods.size();
        else return goods.size() + 1;
    }

    @Override
    public GoodsDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_goodsdialog_item, parent, false);
        return new GoodsDialogViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(GoodsDialogViewHolder holder, int position) {
        holder.bind(position);
    }

    public class GoodsDialogViewHolder extends RecyclerView.ViewHolder {
        private MGTextView nameView;
        private TextView saleOutView;

        public GoodsDialogViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            saleOutView = itemView.findViewById(R.id.tv_saleout);
        }

        public void bind(int position) {
            //无错误码或为FSR00200时,不显示[加油]一行
            if (TextUtils.isEmpty(errorCode) || TextUtils.equals(errorCode, "FSR00200")) {
                bindItem(position, nameView, saleOutView);
            } else {//错误码有值,[加油]一行显示错误信息
                // Position 0 is the header, so goods rows read index position - 1. For example,
                // with three goods and code FSR00010 there are four rows, and row 3 shows
                // goods.get(2).
                if (position == 0) {
                    bindHeader(nameView, saleOutView);
                } else {
                    CpGoodsBean goodsBean = goods.get(position - 1);
                    nameView.setText(goodsBean.getShort_name());
                    String errCode = "(" + goodsBean.getErrorcode() + ")";
                    // Uses the same status rules as bindItem, with the shifted index.
                    if (CpGoodsBean.isCodeError(goodsBean.getErrorcode()) || goodsBean.getStockType() == 4) {
                        saleOutView.setText("数据错误" + errCode);
                    } else if (goodsBean.getStockType() == 1) {
                        saleOutView.setText("已售罄" + errCode);
                    } else if (goodsBean.getStockType() == 2) {
                        saleOutView.setText("库存不足" + errCode);
                    }
                }

            }
        }
    }

}
