/*
 * Shows one attachment tile, an image with an optional overlay or a video thumbnail with a play
 * button. setAttachment stores the model and starts asynchronous loads through the shared image
 * loader. The loads report back to loadNotify with the file path, which decides which ImageView
 * receives the bitmap. Click handling is wired only inside that callback, so a tile does nothing
 * until at least one load completes. A click then passes the attachment to the edit operations set
 * via setReportOperations.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.ui.operations.EditAttachmentOperations;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;

public class ScreenshotElementView extends LinearLayout implements View.OnClickListener {

  ImageView screenshotSmall;

  ImageView screenshotOverlay;

  View screenshotContainer;

  View screenshotLoader;

  ImageView videoPlayButton;

  EditAttachmentOperations operations;

  ImageAttachmentModel attachment;

  /**
   * One callback serves every load; the returned file path is compared with the screenshot and
   * overlay paths to pick the target view.
   */
  LocalAsyncImageLoader.LoadNotify loadNotify = new LocalAsyncImageLoader.LoadNotify() {
    @Override
    public void onImageLoaded(Bitmap bitmap, String filePath) {
      // The spinner hides on the first completed load, even if the overlay is still pending.
      screenshotLoader.setVisibility(View.GONE);
      if (attachment.getScreenshotPath().equals(filePath)) {
        screenshotSmall.setImageBitmap(bitmap);
      } else if (filePath.equals(attachment.getOverlayPath())) {
        screenshotOverlay.setImageBitmap(bitmap);
      }
      screenshotContainer.setOnClickListener(ScreenshotElementView.this);
      videoPlayButton.setOnClickListener(ScreenshotElementView.this);
      // The play button shows only for video attachments; for images it stays gone even though its
      // listener is set.
      videoPlayButton.setVisibility(attachment.getType() == ImageAttachmentModel.Type.VIDEO ? View.VISIBLE : View.GONE);
    }
  };

  public ScreenshotElementView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void loadImages() {
    LocalAsyncImageLoader loader = DaggerInjector.get().getLocalAsyncImageLoader();

    // Videos load a thumbnail from the screenshot path and never load an overlay.
    if (attachment.getType() == ImageAttachmentModel.Type.VIDEO) {
      loader.loadThumbnail(attachment.getScreenshotPath(), loadNotify);
    } else {
      // Each scaled load runs only when the layout contains the matching ImageView.
      if (screenshotSmall != null) {
        loader.loadScaled(attachment.getScreenshotPath(), loadNotify);
      }

      if (screenshotOverlay != null) {
        loader.loadScaled(attachment.getOverlayPath(), loadNotify);
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Needs setReportOperations to have been called before the first load finishes, since that is
    // when clicks become possible.
    operations.edit(attachment);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Clearing the callback means loads started after detaching receive null instead of this
    // listener.
    loadNotify = null;
    super.onDetachedFromWindow();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    screenshotSmall = (ImageView) findViewById(R.id.applause_screenshot_small);
    screenshotOverlay = (ImageView) findViewById(R.id.applause_screenshot_overlay);
    screenshotContainer = findViewById(R.id.applause_screenshot_container);
    screenshotLoader = findViewById(R.id.applause_screenshot_loader);

    videoPlayButton = (ImageView) findViewById(R.id.applause_video_play_button);
    videoPlayButton.setImageLevel(1000);
  }

  public void setAttachment(ImageAttachmentModel attachment) {
    this.attachment = attachment;
    // Loading starts immediately, so the child views from onFinishInflate must already be bound.
    loadImages();
  }

  public void setReportOperations(EditAttachmentOperations reportOperations) {
    this.operations = reportOperations;
  }
}
