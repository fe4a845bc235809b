/*
 * Shows every issue category from Issue.ALL_ISSUES as a three-column grid of tinted icon tiles
 * and, when one is tapped, starts the issue specification screen for a result, passing that tile's
 * position plus the workspace and location override read from the launching intent. If that screen
 * returns RESULT_OK, this one finishes too. A help link opens an FAQ page only when the help
 * center feature is enabled and is hidden otherwise.
 */
package prilatia.net.optixapp.venue.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;

/**
 * Shows a grid of issue categories. Selecting one opens the screen
 * where the reported issue is specified.
 */

public class ReportFeedbackGridActivity extends GenericActivity
{
    /**
     * Shared by the layout manager and the spacing decorator so both agree on the column count.
     */
    static final int NUMBER_OF_COLUMNS = 3;

    /**
     * Tags the specification screen's result so onActivityResult can tell it apart from other
     * results.
     */
    static final int REQUEST_CODE_REPORT_ISSUE = 2;

    private RecyclerView recyclerView;

    /**
     * The ID of the workspace associated with this issue. Defaults to
     * WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE.
     */
    int selectedWsId = WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE;

    /**
     * Overrides location ID; -1 when no location is overridden.
     */
    int overrideLocationId = -1;

    /**
     * The extra keys here must match the ones onCreate reads; a missing extra falls back to the
     * defaults given there.
     */
    public static void start(Context context, int overrideLocationId, int selectedWsId)
    {
        Intent intent = new Intent(context, ReportFeedbackGridActivity.class);
        intent.putExtra("workspace_id", selectedWsId);
        intent.putExtra("override_location_id", overrideLocationId);
        context.startActivity(intent);
    }

    public static void start(Context context, int selectedWsID)
    {
        // Passes -1 as the location override, the same value onCreate uses when none is given.
        start(context, -1, selectedWsID);
    }

    @Override
    protected void onCreate(Bundle savedInstance)
    {
        // Assigned before super.onCreate so the flag is already set while the base class's
        // onCreate runs.
        this.requireVenueInfo = true;
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_feedback_grid);
        setupDefaultToolbar("Report an issue");
        recyclerView = findViewById(R.id.gridView);
        // The adapter is attached before the extras are read; this works because the click handler
        // reads selectedWsId and overrideLocationId only when a tile is tapped.
        setupRecycler();

        Intent intent = getIntent();
        selectedWsId = intent.getIntExtra("workspace_id", WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE);
        overrideLocationId = intent.getIntExtra("override_location_id", -1);

        TextView helpTextView = findViewById(R.id.helpTextView);

        if (Features.with(this).hasFeature("feature.enable_app_help_center"))
        {
            helpTextView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openFAQ();
                }
            });
        }
        else
        {
            helpTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data)
    {
        if (REQUEST_CODE_REPORT_ISSUE == reqCode && RESULT_OK == resCode)
        {
            // the issue was reported, so this screen is done as well
            finish();
        }

        else
        {
            // Any other request code, or a result other than RESULT_OK, falls through to the base
            // class.
            super.onActivityResult(reqCode, resCode, data);
        }
    }

    private void setupRecycler()
    {
        GridLayoutManager layoutManager = new GridLayoutManager(this, NUMBER_OF_COLUMNS);
        recyclerView.setLayoutManager(layoutManager);

        // Spacing of 4dp, converted to pixels, applied around each tile.
        recyclerView.addItemDecoration(new GridViewSpacingItemDecorator(
                        AppUtil.dpToPixel(4.0F), NUMBER_OF_COLUMNS)
        );

        // The catalogue never changes after class load, so the adapter's contents do not alter the
        // grid's size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new IssueAdapter());
    }

    private void openFAQ()
    {
        OptixNavUtils.Misc.openCustomExtensions(this,
            "https://help.example/for-users/the-basics/how-do-i-report-an-issue-in-my-venue",
                "Report issue FAQ");
        showLoadingScreen();
    }

    private static class GridViewSpacingItemDecorator extends RecyclerView.ItemDecoration
    {
        private final int space;
        private final int columns;

        GridViewSpacingItemDecorator(int space, int columns)
        {
            this.space = space;
            this.columns = columns;
        }

        /**
         * Gives every tile bottom space, and horizontal space by column: with 3 columns, position
         * 3 gives 3 % 3 = 0 and gets left space only, position 4 gives 1 and gets both sides, and
         * position 5 gives 2 and gets right space only. The check against 2 matches the last
         * column only while there are three columns.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.bottom = space;
            // A view with no adapter position yields RecyclerView.NO_POSITION, which is -1, and -1
            // % 3 is -1 in Java, so such a view takes the both-sides branch.
            int itemPosition = parent.getChildAdapterPosition(view);

            if (itemPosition % columns == 0)
            {
                outRect.left = space;
                outRect.right = 0;
            }
            else if ((itemPosition % columns) == 2)
            {
                outRect.right = space;
                outRect.left = 0;
            }
            else
            {
                outRect.right = space;
                outRect.left = space;
            }
        }
    }

    /**
     * Holds only the title view; the icon is drawn as that TextView's top compound drawable rather
     * than in a separate image view.
     */
    static final class IssueViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleTextView;

        IssueViewHolder(View itemView)
        {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }
    }

    private final class IssueAdapter extends RecyclerView.Adapter<IssueViewHolder>
    {
        private final LayoutInflater inflater;

        IssueAdapter()
        {
            this.inflater = LayoutInflater.from(ReportFeedbackGridActivity.this);
        }

        @Override
        public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated with attachToRoot false because RecyclerView adds the item view to the
            // parent itself.
            return new IssueViewHolder(inflater.inflate(R.layout.grid_item_issue, parent, false));
        }

        @Override
        public void onBindViewHolder(IssueViewHolder holder, int position)
        {
            // The adapter position maps straight to the catalogue index, so tile order equals
            // ALL_ISSUES order.
            Issue issue = Issue.ALL_ISSUES.get(position);
            Drawable drawable = ContextCompat.getDrawable(ReportFeedbackGridActivity.this, issue.drawableResID);
            // Tints the icon with the category colour before it is set above the title at its
            // intrinsic size.
            OptixViewUtils.tintDrawable(drawable,
                    ContextCompat.getColor(ReportFeedbackGridActivity.this, issue.colorResID));
            holder.titleTextView.setText(issue.title);
            holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the position from the clicked view at tap time instead of the bound
                    // one, shadowing the outer parameter; it is passed on as the issue index
                    // together with the request code, so a RESULT_OK reply finishes this grid.
                    int position = recyclerView.getChildAdapterPosition(v);
                    // immediately push specification activity
                    OptixNavUtils.ReportIssue.specifyReportedIssue(
                            ReportFeedbackGridActivity.this, position, overrideLocationId, selectedWsId,
                            REQUEST_CODE_REPORT_ISSUE);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Nine categories, which fill three rows at three columns.
            return Issue.ALL_ISSUES.size();
        }
    }
}
