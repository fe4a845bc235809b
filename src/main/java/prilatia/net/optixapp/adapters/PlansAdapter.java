/*
 * Builds the rows of a ListView in which the user picks a prepaid plan or an invoice to charge.
 * updatePlanList sorts incoming Allowance records into prepaid plans, one member invoice and any
 * team invoices. It turns them into PlanSelectionCellInfo rows under section headers and flags the
 * last row of each section. getView inflates or reuses a layout for each row type and fills it,
 * checking the radio button whose allowance matches selectedPlan. The selected plan is shared
 * state: setSelectedPlan and updatePlanList both replace it and trigger a redraw, so getView
 * compares rows against the latest choice.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.utilities.AppUtil;

public class PlansAdapter extends BaseAdapter {
    /**
     * Row type codes, stored both in PlanSelectionCellInfo.type and in each view holder. getView
     * compares them to pick the layout to inflate and to decide whether a recycled view fits the
     * row.
     */
    public static final int SECTION = 0;
    public static final int PLAN_CELL = 1;
    public static final int NO_PLAN_CELL_MEMBER_INVOICE = 2;
    public static final int TEXT_CELL = 3;
    public static final int MEMBER_DISCOUNT_PLAN_CELL = 4;
    public static final int NO_PLAN_CELL_TEAM_INVOICE = 5;

    /**
     * Set by updatePlanList to the last Member allowance seen for which AppUtil.isNull reports no
     * allowance id. It is null when there is none, and then no personal invoice row is added.
     */
    public Allowance memberInvoice = null;
    /**
     * Team allowances with no allowance id, kept in input order, each shown as its own row under
     * the no-plan section. The list is cleared at the start of every updatePlanList.
     */
    public ArrayList<Allowance> teamInvoice = new ArrayList<>();

    private Context mContext;
    private Allowance selectedPlan;

    private ArrayList<PlanSelectionCellInfo> cellInfoList = new ArrayList<>();

    /**
     * Stores only the initial selection; the list has no rows until updatePlanList runs.
     */
    public PlansAdapter(Context c, Allowance selectedPlan){
        mContext = c;
        this.selectedPlan = selectedPlan;
    }

    public void updatePlanList(ArrayList<Allowance> invoices, Allowance selectedPlan){
        this.selectedPlan = selectedPlan;
        // A new list, together with the reset of memberInvoice and teamInvoice, keeps rows from an
        // earlier call out of the rebuilt list.
        this.cellInfoList = new ArrayList<>();
        this.memberInvoice = null;
        this.teamInvoice.clear();

        this.cellInfoList.add( new PlanSelectionCellInfo(SECTION, mContext.getString(R.string.planSelection_available_plans), false) );

        ArrayList<Allowance> prepaidPlans = new ArrayList<>();
        for(Allowance a :invoices){
            // A Member or Team allowance without an allowance id counts as an invoice. Anything
            // else counts as a prepaid plan, including a Team allowance that does carry an id.
            if(a.getType().equals("Member") && AppUtil.isNull(a.getAllowanceId())) {
                this.memberInvoice = a;
            }else if(a.getType().equals("Team") && AppUtil.isNull(a.getAllowanceId())) {
                teamInvoice.add(a);
            }else{
                prepaidPlans.add(a);
            }
        }

        // With no prepaid plans, a non-selectable text row takes their place, so the plan section
        // never shows a header alone.
        if(prepaidPlans.size() == 0){
            PlanSelectionCellInfo cellInfo = new PlanSelectionCellInfo(TEXT_CELL, mContext.getString(R.string.planSelection_no_plans_available), false);
            this.cellInfoList.add(cellInfo);
        }else{
            //Add prepaid plans
            for(Allowance a :prepaidPlans){
                PlanSelectionCellInfo cellInfo;
                // A plan with a positive discount gets the three-line layout, which has room for
                // the discount line.
                if(a.getDiscount() > 0){
                    cellInfo = new PlanSelectionCellInfo(MEMBER_DISCOUNT_PLAN_CELL, a, true);
                }else{
                    cellInfo = new PlanSelectionCellInfo(PLAN_CELL, a, true);
                }
                this.cellInfoList.add(cellInfo);
            }
        }

        //Add the invoice options
        if(!Specialities.with(mContext).isSpecialityEnabled("speciality.payment_methods_disabled")) {

            // Before the invoice header is added, the row above it (the last plan or the no-plans
            // text) is flagged as the end of the plan section so that it shows bottom padding.
            if(memberInvoice != null || teamInvoice.size() > 0){
                this.cellInfoList.get(this.cellInfoList.size()-1).isLastRowInSection = true;
            }

            // The header is added only when at least one invoice row follows it, so no empty
            // section appears.
            if(memberInvoice != null || teamInvoice.size() > 0)
                this.cellInfoList.add(new PlanSelectionCellInfo(SECTION, mContext.getString(R.string.planSelection_use_no_plan), false));

            //Personal Invoice
            if(memberInvoice != null)
                this.cellInfoList.add(new PlanSelectionCellInfo(NO_PLAN_CELL_MEMBER_INVOICE, memberInvoice, true));

            //Team Invoices
            for (Allowance a:teamInvoice){
                this.cellInfoList.add(new PlanSelectionCellInfo(NO_PLAN_CELL_TEAM_INVOICE, a, true));
            }
        }
        // Flags the final row of the whole list: the last invoice row when invoice rows exist,
        // otherwise the last plan row or the no-plans text. The list always holds the first header
        // plus at least one more row at this point, so size()-1 is a valid index.
        this.cellInfoList.get(this.cellInfoList.size()-1).isLastRowInSection = true;

        notifyDataSetChanged();
    }

    /**
     * Changes only which radio button is checked; the rows stay as they are, and
     * notifyDataSetChanged makes getView run its selection checks again.
     */
    public void setSelectedPlan(Allowance selectedPlan) {
        this.selectedPlan = selectedPlan;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cellInfoList.size();
    }

    @Override
    public PlanSelectionCellInfo getItem(int i) {
        return cellInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows have no stable ids; the adapter identifies rows by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        PlanSelectionCellInfo cellInfo = getItem(position);

        PlanSelectionViewHolder viewHolder = null;

        //Reuse view
        if (convertView != null) {
            // A recycled view keeps the holder it was built with. If that holder's type differs
            // from this row's type, the layout lacks the views this row needs, so the view is
            // dropped and a new one is inflated below.
            viewHolder = (PlanSelectionViewHolder) convertView.getTag();
            if(viewHolder.type != cellInfo.type)
                convertView = null;
        }

        //Create view
        if (convertView == null) {
            viewHolder = new PlanSelectionViewHolder();
            viewHolder.type = cellInfo.type;

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(cellInfo.type == SECTION){
                convertView = inflater.inflate(R.layout.list_section_w_title, null);

                viewHolder.sectionGridline = convertView.findViewById(R.id.sectionTopBorder);
                viewHolder.titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);

            }else if(cellInfo.type == PLAN_CELL){
                convertView = inflater.inflate(R.layout.list_item_w_radio_title_subtitle, null);

                viewHolder.subtitleTextView = (TextView)convertView.findViewById(R.id.subtitleTextView);
                viewHolder.radioButton = (RadioButton)convertView.findViewById(R.id.radioButton);
                viewHolder.titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
                viewHolder.bottomPadding = (ViewGroup)convertView.findViewById(R.id.sectionBottomPadding);

            }else if(cellInfo.type == MEMBER_DISCOUNT_PLAN_CELL){
                convertView = inflater.inflate(R.layout.list_item_w_radio_title_subtitle_subtitle, null);

                viewHolder.subtitleTextView = (TextView)convertView.findViewById(R.id.subtitleTextView);
                viewHolder.subSubtitleTextView = (TextView)convertView.findViewById(R.id.subSubtitleTextView);
                viewHolder.radioButton = (RadioButton)convertView.findViewById(R.id.radioButton);
                viewHolder.titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
                viewHolder.bottomPadding = (ViewGroup)convertView.findViewById(R.id.sectionBottomPadding);

            }else if(cellInfo.type == NO_PLAN_CELL_MEMBER_INVOICE || cellInfo.type == NO_PLAN_CELL_TEAM_INVOICE){
                convertView = inflater.inflate(R.layout.list_item_w_radio_title, null);
                viewHolder.radioButton = (RadioButton)convertView.findViewById(R.id.radioButton);
                viewHolder.titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
                viewHolder.bottomPadding = (ViewGroup)convertView.findViewById(R.id.sectionBottomPadding);

            }else{
                // The remaining type is TEXT_CELL. It reuses the radio layout with the button set
                // INVISIBLE, which hides it but keeps its space.
                convertView = inflater.inflate(R.layout.list_item_w_radio_title, null);

                viewHolder.radioButton = (RadioButton)convertView.findViewById(R.id.radioButton);
                viewHolder.radioButton.setVisibility(View.INVISIBLE);
                viewHolder.titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
                viewHolder.bottomPadding = (ViewGroup)convertView.findViewById(R.id.sectionBottomPadding);
            }

            convertView.setTag(viewHolder);
        }

        //Populate View
        if(cellInfo.type == SECTION){
            // The top divider is hidden on the first row only.
            viewHolder.sectionGridline.setVisibility((position!=0)?View.VISIBLE:View.GONE);
            viewHolder.titleTextView.setText((String)cellInfo.content);
        }else if(cellInfo.type == PLAN_CELL || cellInfo.type == MEMBER_DISCOUNT_PLAN_CELL){
            Allowance a = (Allowance) cellInfo.content;

            String name = a.getName();
            viewHolder.titleTextView.setText(name);

            // A plan row is checked by allowance id alone: if the selected plan's id equals this
            // plan's id, the row is checked regardless of type or account.
            viewHolder.isSelected = (selectedPlan != null && a.getAllowanceId().equals(selectedPlan.getAllowanceId()));

            String planOrigin = a.getOrigin();
            if(a.isUnlimited()){
                viewHolder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_plan_unlimited), planOrigin));

            }else if(a.getUnit().equals("hour")) {
                // Available hours are turned into whole minutes by truncation: 1.5 becomes 90, and
                // 1.26 becomes 75 (from 75.6).
                String formattedHours = AppUtil.durationLongString(mContext, (int)(a.getAvailable() * 60));

                viewHolder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_plan_hours_available), planOrigin, formattedHours));

            }else{
                // Any unit other than hour is shown as money. The currency symbol comes from the
                // static APIVenueService.venue, which must be loaded before plan rows are bound.
                String dollarAmountString = AppUtil.formatCurrency(APIVenueService.venue.currencySymbol, (float) a.getAvailable());
                viewHolder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_plan_dollar_available), planOrigin, dollarAmountString));
            }

            // The expiry text is appended to the availability subtitle, after a space, only when
            // the end time is positive.
            if(a.getEndTime() > 0){
                String dateString = AppUtil.dateStringMMMD_YYYY(mContext, a.getEndTime());
                String expiryString = String.format(mContext.getString(R.string.planSelection_expiry), dateString);

                viewHolder.subtitleTextView.setText(viewHolder.subtitleTextView.getText() + " " + expiryString);
            }

            viewHolder.radioButton.setChecked(viewHolder.isSelected);
            viewHolder.bottomPadding.setVisibility(cellInfo.isLastRowInSection ? View.VISIBLE : View.GONE);
            // The discount line is filled only for discount rows, as the discount value followed
            // by a percent sign.
            if(cellInfo.type == MEMBER_DISCOUNT_PLAN_CELL && a.getDiscount() > 0) viewHolder.subSubtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_plan_member_discount_available), a.getDiscount() + "%"));

        }else if(cellInfo.type == NO_PLAN_CELL_MEMBER_INVOICE){
            viewHolder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_personal_invoice));

            // The radio is checked only when the selected plan is non-null and matches this
            // invoice on allowance id, on type Member and on account id; any mismatch leaves it
            // unchecked. Despite its name, isSelectedNoPlan holds the opposite of checked.
            boolean isSelectedNoPlan = (selectedPlan == null || (!selectedPlan.getAllowanceId().equals(memberInvoice.getAllowanceId())) || !selectedPlan.getType().equals("Member") || selectedPlan.getAccountId() != memberInvoice.getAccountId());
            viewHolder.radioButton.setChecked(!isSelectedNoPlan);
            viewHolder.bottomPadding.setVisibility(cellInfo.isLastRowInSection ? View.VISIBLE : View.GONE);
        }else if(cellInfo.type == NO_PLAN_CELL_TEAM_INVOICE){
            Allowance a = (Allowance) cellInfo.content;
            viewHolder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_team_name_invoice, a.getUserName()));

            // Uses the same four-part match as the personal invoice, but with type Team and
            // against this row's own team allowance.
            boolean isSelectedNoPlan = (selectedPlan == null || (!selectedPlan.getAllowanceId().equals(a.getAllowanceId())) || !selectedPlan.getType().equals("Team") || selectedPlan.getAccountId() != a.getAccountId());
            viewHolder.radioButton.setChecked(!isSelectedNoPlan);
            viewHolder.bottomPadding.setVisibility(cellInfo.isLastRowInSection ? View.VISIBLE : View.GONE);

        }else{
            // Covers TEXT_CELL rows, whose content is the message string.
            viewHolder.titleTextView.setText((String)cellInfo.content);
            viewHolder.bottomPadding.setVisibility(cellInfo.isLastRowInSection ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // SECTION and TEXT_CELL rows are built with selectable false, so the list ignores taps on
        // them; plan and invoice rows are built with selectable true.
        PlanSelectionCellInfo cellInfo = cellInfoList.get(position);
        return cellInfo.selectable;
    }

    /**
     * Caches the view references of one inflated row. type records which layout was inflated, so
     * getView can tell whether a recycled view fits. Views that a layout does not have stay null,
     * and population only touches the views its own row type inflated.
     */
    static class PlanSelectionViewHolder {
        int type;
        boolean isSelected;
        View sectionGridline;
        TextView titleTextView;
        TextView subtitleTextView;
        TextView subSubtitleTextView;
        RadioButton radioButton;
        ViewGroup bottomPadding;
    }

    /**
     * One list row: its type code, its content (a String for SECTION and TEXT_CELL, an Allowance
     * for every other type) and whether it can be tapped. isLastRowInSection is set after
     * construction by updatePlanList.
     */
    public static class PlanSelectionCellInfo{
        public final int type;
        public final Object content;
        public final boolean selectable;
        boolean isLastRowInSection;

        public PlanSelectionCellInfo(int type, Object content, boolean selectable) {
            this.type = type;
            this.content = content;
            this.selectable = selectable;
        }
    }
}
