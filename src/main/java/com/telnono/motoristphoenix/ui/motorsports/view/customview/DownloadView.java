/*
 * A compound layout that inflates layout_download_view into itself and looks up its image and
 * progress bar. The image is set to the cancel icon at creation time.
 */
package com.telnono.motoristphoenix.ui.motorsports.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cynovia.sitibv.zalmevo.china.R;

public class DownloadView extends RelativeLayout {
    public DownloadView(Context context) {
        super(context);
        initViews();
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private ImageView imageView;
    private ProgressBar progressBar;

    /**
     * All three constructors end here, so the view is inflated whether it is built in code or from
     * XML.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_download_view, this);
        imageView = (ImageView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        imageView.setImageResource(R.drawable.cancel_icon);
    }


}
