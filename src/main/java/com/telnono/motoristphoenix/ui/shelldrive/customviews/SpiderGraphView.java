/*
 * Shows up to two radar-style graphs: the inner SpiderGraphInnerView draws the shapes, and this
 * layout writes each graph's four axis values as percentage texts in that graph's colour around
 * it. setGraphs resets both the local list and the inner view, adds the non-null graphs in order,
 * and then fills or blanks the eight value texts by list index. Every constructor runs initViews,
 * which inflates the layout and binds the child views that setGraphs, setLabels and clear depend
 * on. When XML attributes are present, initViews also passes styling from them to the inner graph.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.StyleableIds;
import com.telnono.motoristphoenix.model.shelldrive.ShellDriveSpiderGraph;
import com.cynovia.common.Strings;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class SpiderGraphView extends LinearLayout {

    private MGTextView topLeftText;
    private MGTextView topRightText;
    private MGTextView topLabel;
    private MGTextView leftTopText;
    private MGTextView leftLabel;
    private MGTextView leftBottomText;
    private MGTextView rightTopText;
    private MGTextView rightLabel;
    private MGTextView rightBottomText;
    private MGTextView bottomLeftText;
    private MGTextView bottomRightText;
    private MGTextView bottomLabel;

    private SpiderGraphInnerView innerGraph;
    private View graphLegend;

    /**
     * Holds the graphs accepted by the last setGraphs call, in argument order with nulls dropped.
     * A graph's index (0 or 1) picks which four text slots it fills, and addGraph keeps this list
     * in step with the inner view's own list.
     */
    private List<ShellDriveSpiderGraph> graphs = new ArrayList<>();

    public SpiderGraphView(Context context)
    {
        super(context);
        initViews(context, null, 0);
    }

    public SpiderGraphView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public SpiderGraphView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    /**
     * Because nulls are skipped, setGraphs(null, x) puts x at index 0, so x fills the first
     * graph's slots and not the second's.
     */
    private void addGraph(ShellDriveSpiderGraph graph)
    {
        if (graph != null)
        {
            this.graphs.add(graph);
            this.innerGraph.addGraph(graph);
        }
    }

    public final void setGraphs(ShellDriveSpiderGraph first, ShellDriveSpiderGraph second)
    {
        // Both lists are cleared first so repeated calls replace the shown graphs instead of
        // adding to them.
        this.graphs.clear();
        this.innerGraph.clearGraphs();

        this.addGraph(first);
        this.addGraph(second);

        // Only the inner view needs an explicit redraw request; the text views refresh themselves
        // when setText is called below.
        this.innerGraph.invalidate();

        // With one graph, only this block fills texts and the else branch of the second check
        // blanks the other four slots. With none, all eight slots are blanked.
        if (this.graphs.size() > 0)
        {
            ShellDriveSpiderGraph graph0 = this.graphs.get(0);
            // The first graph's values go to the top-left, right-top, left-top and bottom-left
            // slots. The second graph uses the mirrored slots, so the two values sit side by side
            // on each axis.
            this.topLeftText.setText(StringUtils.format(Strings.driveGeneral.percentage, graph0.getTop()));
            this.topLeftText.setTextColor(graph0.getColor());

            this.rightTopText.setText(StringUtils.format(Strings.driveGeneral.percentage, graph0.getRight()));
            this.rightTopText.setTextColor(graph0.getColor());

            this.leftTopText.setText(StringUtils.format(Strings.driveGeneral.percentage, graph0.getLeft()));
            this.leftTopText.setTextColor(graph0.getColor());

            this.bottomLeftText.setText(StringUtils.format(Strings.driveGeneral.percentage, graph0.getBottom()));
            this.bottomLeftText.setTextColor(graph0.getColor());
        }
        else
        {
            // Only the text is cleared here. The colour keeps its last value, which shows nothing
            // while the text is empty.
            this.topLeftText.setText("");
            this.rightTopText.setText("");
            this.leftTopText.setText("");
            this.bottomLeftText.setText("");
        }

        if (this.graphs.size() > 1)
        {
            ShellDriveSpiderGraph graph1 = this.graphs.get(1);
            this.topRightText.setText(StringUtils.format(Strings.driveGeneral.percentage, graph1.getTop()));
            this.topRightText.setTextColor(graph1.getColor());

            this.rightBottomText.setText(StringUtils.format(Strings.driveGeneral.percentage, graph1.getRight()));
            this.rightBottomText.setTextColor(graph1.getColor());

            this.leftBottomText.setText(StringUtils.format(Strings.driveGeneral.percentage, graph1.getLeft()));
            this.leftBottomText.setTextColor(graph1.getColor());

            this.bottomRightText.setText(StringUtils.format(Strings.driveGeneral.percentage, graph1.getBottom()));
            this.bottomRightText.setTextColor(graph1.getColor());
        }
        else
        {
            this.topRightText.setText("");
            this.rightBottomText.setText("");
            this.leftBottomText.setText("");
            this.bottomRightText.setText("");
        }
    }

    /**
     * Arguments come in left, top, right, bottom order, not the top-first order of the fields, so
     * callers must pass them in that order. Labels are independent of setGraphs and clear.
     */
    public final void setLabels(String left, String top, String right, String bottom)
    {
        topLabel.setText(top);
        leftLabel.setText(left);
        rightLabel.setText(right);
        bottomLabel.setText(bottom);
    }

    /**
     * Passing two nulls empties both graph lists and blanks all eight value texts. The axis labels
     * set by setLabels are left unchanged.
     */
    public final void clear()
    {
        this.setGraphs(null, null);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle)
    {
        // inflate attaches the layout to this view, so the lookups below search inside it. Each
        // cast assumes the layout declares that id with that view type.
        inflate(context, R.layout.layout_shelldrive_spider_graph, this);

        this.topLeftText = (MGTextView) findViewById(R.id.top_left_text);
        this.topRightText = (MGTextView) findViewById(R.id.top_right_text);
        this.topLabel = (MGTextView) findViewById(R.id.top_label);

        this.leftTopText = (MGTextView) findViewById(R.id.left_top_text);
        this.leftLabel = (MGTextView) findViewById(R.id.left_label);
        this.leftBottomText = (MGTextView) findViewById(R.id.left_bottom_text);

        this.rightTopText = (MGTextView) findViewById(R.id.right_top_text);
        this.rightLabel = (MGTextView) findViewById(R.id.right_label);
        this.rightBottomText = (MGTextView) findViewById(R.id.right_bottom_text);

        this.bottomLeftText = (MGTextView) findViewById(R.id.bottom_left_text);
        this.bottomRightText = (MGTextView) findViewById(R.id.bottom_right_text);
        this.bottomLabel = (MGTextView) findViewById(R.id.bottom_label);

        this.innerGraph = (SpiderGraphInnerView) findViewById(R.id.inner_graph);

        this.graphLegend = findViewById(R.id.graph_legend);

        // When the view is built from code, attrs is null, so none of these setters run. The inner
        // graph then keeps its own defaults and the legend stays visible.
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CircleViewStyleable.SpiderGraphView, defStyle, 0);
            // The point count defaults to 10.
            this.innerGraph.setPointCount(a.getInt(R.styleable.SpiderGraphView_graphPointCount, 10));

            // Defaults are given in dp and converted to pixels, so they scale with screen density.
            this.innerGraph.setPadding(a.getDimension(R.styleable.SpiderGraphView_graphPadding, DimensionUtils.dpToPx(context, 3)));

            this.innerGraph.setLineColor(a.getColor(R.styleable.SpiderGraphView_graphLineColor, getResources().getColor(R.color.black)));

            this.innerGraph.setLineAlpha(a.getColor(R.styleable.SpiderGraphView_graphLineAlpha, 25));

            this.innerGraph.setPointColor(a.getColor(R.styleable.SpiderGraphView_graphPointColor, getResources().getColor(R.color.black)));

            this.innerGraph.setLineStrokeWidth(a.getDimension(R.styleable.SpiderGraphView_graphLineStrokeWidth, DimensionUtils.dpToPx(context, 1)));

            this.innerGraph.setPointStrokeWidth(a.getDimension(R.styleable.SpiderGraphView_graphPointStrokeWidth, DimensionUtils.dpToPx(context, 3)));

            // The legend is shown unless graphShowPoints is explicitly false.
            if (!a.getBoolean(R.styleable.SpiderGraphView_graphShowPoints, true))
            {
                this.graphLegend.setVisibility(View.GONE);
            }
        }
    }
}
