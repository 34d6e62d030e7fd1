package app.callback;

import android.app.Activity;

import ralsatra.GlobalH5ContainerFragment;

public class Close extends H5Callback {
    public static String getCloseUrl() {
        return "sma://cf/close";
    }

    @Override
    protected String getSuccessEvent() {
        return null;
    }

    @Override
    protected String getErrorEvent() {
        return null;
    }

    /**
     * Execute will close the hosting activity
     * @param context activity context
     * @param h5Context H5 container
     * @param body request params
     */
    @Override
    protected void execute(Activity context, GlobalH5ContainerFragment h5Context, String body) {
        context.finish();
    }
}
