package com.telnono.motoristphoenix;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The attribute arrays (declare-styleable) the custom views read their XML attributes with; the
 * views read them by index, in the order of the array.
 */
public final class StyleableIds {

    public static final int[] ChallengeCheckpointsCircleView = R.styleable.ChallengeCheckpointsCircleView;

    private StyleableIds() {
    }

    public static final class CircleViewStyleable {

        public static final int[] ArcProgressView = R.styleable.ArcProgressView;
        public static final int[] ProgressPressButtonEmbeddedTextView = R.styleable.ProgressPressButtonEmbeddedTextView;
        public static final int[] StartDriveView = R.styleable.StartDriveView;
        public static final int[] SpiderGraphView = R.styleable.SpiderGraphView;
        public static final int[] LeaderBoardUserItemView = R.styleable.LeaderBoardUserItemView;

        private CircleViewStyleable() {
        }
    }
}
