/*
 * Builds and draws a list of payment choices: allowance rows that can be drawn down and member or
 * team invoice rows, shown as radio rows under section headers. updatePlanList sorts the raw
 * allowances into usage allowances and invoices, flattens them into PlanSelectionCellInfo rows and
 * refreshes the list. getView then inflates or reuses a layout for each row kind and fills it from
 * the row's Allowance, the shared selectedPlan, teamSize and currencySymbol. The list stays empty
 * until updatePlanList runs; setSelectedPlan only changes which radio button is checked.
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
import prilatia.net.optixapp.dataModels.UnitType;
import prilatia.net.optixapp.utilities.AppUtil;

public class WalletAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Flat list of rows in display order; getCount, getItem, getView and isEnabled all index into
     * it, and updatePlanList replaces it whole on each call.
     */
    private ArrayList<PlanSelectionCellInfo> cellInfoList;

    /**
     * Plan whose row shows a checked radio button; null leaves every row unchecked.
     */
    private Allowance selectedPlan;
    /**
     * Filled by updatePlanList from allowances with no consumption; when several Member invoices
     * arrive, the last one is kept and the earlier ones are not shown.
     */
    public Allowance memberInvoice;
    public ArrayList<Allowance> teamInvoices;

    /**
     * Read from the venue on each updatePlanList call, with null turned into an empty string; used
     * only to format invoice and overage totals.
     */
    private String currencySymbol;
    /**
     * Picks row titles: Member rows test for 0, team rows test for 1, and any other value gives
     * the personal or named-team wording.
     */
    private int teamSize;

    /**
     * Row kinds stored in PlanSelectionCellInfo.type and PlanSelectionViewHolder.type; getView
     * picks a layout and a binding branch from them, and reuses a recycled view only for a row of
     * the same kind.
     */
    public static final int SECTION = 0;
    public static final int ALLOWANCE_CELL = 1;
    public static final int ALLOWANCE_WITH_OVERAGE_CELL = 2;
    public static final int MEMBER_INVOICE_CELL = 3;
    public static final int MEMBER_INVOICE_WITH_DISCOUNT_CELL = 4;
    public static final int TEAM_INVOICE_CELL = 5;
    public static final int TEAM_INVOICE_WITH_DISCOUNT_CELL = 6;
    public static final int TEXT_CELL = 7;

    /**
     * One list row: its kind, what it shows (a String for SECTION and TEXT_CELL, an Allowance
     * otherwise) and whether isEnabled lets it be tapped.
     */
    public static class PlanSelectionCellInfo {
        public final int type;
        /**
         * Decides whether getView shows the row's bottom padding; it defaults to false.
         */
        boolean isLastRowInSection;
        public final Object content;
        public final boolean selectable;

        public PlanSelectionCellInfo(int type, Object content, boolean selectable) {
            this.type = type;
            this.content = content;
            this.selectable = selectable;
        }
    }

    /**
     * Starts with no rows, no invoices, an empty currency symbol and team size 0, so getCount
     * returns 0 until updatePlanList is called.
     */
    public WalletAdapter(Context context, Allowance selectedPlan) {
        memberInvoice = null;
        teamInvoices = new ArrayList<>();

        cellInfoList = new ArrayList<>();
        currencySymbol = "";
        this.teamSize = 0;

        mContext = context;
        this.selectedPlan = selectedPlan;
    }

    /**
     * Rebuilds every row from scratch in a fixed order: the allowance section or a no-allowance
     * message, then the invoice rows, then a redraw request.
     */
    public void updatePlanList(ArrayList<Allowance> allowances, Allowance selectedPlan, int teamSize) {

        this.selectedPlan = selectedPlan;

        this.teamSize = teamSize;

        // Requires APIVenueService.venue to be set already, because its currencySymbol is read
        // directly.
        currencySymbol = APIVenueService.venue.currencySymbol;
        if (currencySymbol == null) {
            currencySymbol = "";
        }

        // The row list, memberInvoice and teamInvoices are recreated on every call, so only the
        // invoices in this allowance list are shown.
        cellInfoList = new ArrayList<>();
        memberInvoice = null;
        teamInvoices = new ArrayList<>();

        ArrayList<Allowance> validAllowances = new ArrayList<>();
        // An allowance is usable when it consumes a non-zero amount or is unlimited; for example,
        // consume 2 goes to the allowance rows, while consume 0 or null with type Member becomes
        // the member invoice.
        for (Allowance allowance : allowances) {
            if ((allowance.getConsumeV2() != null && allowance.getConsumeV2() != 0) || (allowance.isUnlimited())) {
                validAllowances.add(allowance);
            } else {
                // Separate out invoices
                if (allowance.getType().equals("Member")) {
                    memberInvoice = allowance;
                } else if (allowance.getType().equals("Team")) {
                    teamInvoices.add(allowance);
                } else {
                    // Only no-consume allowances that aren't invoices lead here
                    validAllowances.add(allowance);
                }
            }
        }

        // With no usable allowances, a single non-selectable message row replaces the whole
        // allowance section and no header is added.
        if (validAllowances.size() == 0) {
            PlanSelectionCellInfo cellInfo = new PlanSelectionCellInfo(TEXT_CELL, mContext.getString(R.string.walletSelection_no_allowance_available), false);
            cellInfoList.add(cellInfo);
        } else {
            PlanSelectionCellInfo section = new PlanSelectionCellInfo(SECTION, mContext.getString(R.string.walletSelection_allowance_header), false);
            cellInfoList.add(section);
            for (Allowance allowance : validAllowances) {
                PlanSelectionCellInfo cellInfo;
                // Overage rows need both a non-zero consume and a non-zero pre-discount subtotal;
                // an allowance with consume 3 but subtotal 0 gets the plain ALLOWANCE_CELL.
                if (allowance.getConsumeV2() != null && allowance.getSubtotalBeforeDiscountV2() != null && allowance.getConsumeV2() != 0 && allowance.getSubtotalBeforeDiscountV2() != 0) {
                    cellInfo = new PlanSelectionCellInfo(ALLOWANCE_WITH_OVERAGE_CELL, allowance, true);
                } else {
                    cellInfo = new PlanSelectionCellInfo(ALLOWANCE_CELL, allowance, true);
                }
                cellInfoList.add(cellInfo);
            }
        }

        // While the payment-methods-disabled speciality is on, no invoice rows are added at all.
        if (!Specialities.with(mContext).isSpecialityEnabled("speciality.payment_methods_disabled")) {
            if (memberInvoice != null || teamInvoices.size() > 0) {
                // The Invoice header is added only when allowance rows exist, so otherwise the
                // invoices follow the no-allowance message directly.
                if (validAllowances.size() > 0) {
                    PlanSelectionCellInfo section = new PlanSelectionCellInfo(SECTION, "Invoice", false);
                    cellInfoList.add(section);
                }
                if (memberInvoice != null) {
                    // The discount layout, with its price subtitle, is used only when both
                    // discount and total are non-zero; a 10% discount on a total of 0 still gets
                    // the title-only row.
                    if (memberInvoice.getDiscount() != 0 && memberInvoice.getTotal() != 0) {
                        cellInfoList.add(new PlanSelectionCellInfo(MEMBER_INVOICE_WITH_DISCOUNT_CELL, memberInvoice, true));
                    } else {
                        cellInfoList.add(new PlanSelectionCellInfo(MEMBER_INVOICE_CELL, memberInvoice, true));
                    }
                }
                for (Allowance teamInvoice : teamInvoices) {
                    if (teamInvoice.getDiscount() != 0 && teamInvoice.getTotal() != 0) {
                        cellInfoList.add(new PlanSelectionCellInfo(TEAM_INVOICE_WITH_DISCOUNT_CELL, teamInvoice, true));
                    } else {
                        cellInfoList.add(new PlanSelectionCellInfo(TEAM_INVOICE_CELL, teamInvoice, true));
                    }
                }
            }
        }

        // Makes the ListView read getCount again and redraw its rows from the new list.
        notifyDataSetChanged();

    }

    /**
     * Changes only which row is checked; the rows are not rebuilt, because getView works out
     * isSelected again on each bind.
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
    public PlanSelectionCellInfo getItem(int position) {
        return cellInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanSelectionCellInfo cellInfo = getItem(position);
        PlanSelectionViewHolder holder = null;
        View v = convertView;

        if (convertView != null) {
            holder = (PlanSelectionViewHolder) convertView.getTag();
            // Reuse the view if it matches what we need, otherwise create a new view
            if (holder.type != cellInfo.type) {
                v = null;
            }
        }

        if (v == null) {
            holder = new PlanSelectionViewHolder();
            holder.type = cellInfo.type;

            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (cellInfo.type == SECTION) {
                v = vi.inflate(R.layout.list_section_dense_w_title, null);
                holder.sectionGridline = v.findViewById(R.id.sectionTopBorder);
                holder.titleTextView = v.findViewById(R.id.titleTextView);
            } else if (cellInfo.type == ALLOWANCE_CELL || cellInfo.type == MEMBER_INVOICE_WITH_DISCOUNT_CELL || cellInfo.type == TEAM_INVOICE_WITH_DISCOUNT_CELL) {
                v = vi.inflate(R.layout.list_item_w_radio_title_subtitle, null);
                holder.subtitleTextView = v.findViewById(R.id.subtitleTextView);
                holder.radioButton = v.findViewById(R.id.radioButton);
                holder.titleTextView = v.findViewById(R.id.titleTextView);
                holder.bottomPadding = v.findViewById(R.id.sectionBottomPadding);
            } else if (cellInfo.type == ALLOWANCE_WITH_OVERAGE_CELL) {
                // Overage rows get a second subtitle, coloured light salmon, so the overuse charge
                // sits apart from the usage line.
                v = vi.inflate(R.layout.list_item_w_radio_title_subtitle_subtitle, null);
                holder.subtitleTextView = v.findViewById(R.id.subtitleTextView);
                holder.subSubtitleTextView = v.findViewById(R.id.subSubtitleTextView);
                holder.subSubtitleTextView.setTextColor(mContext.getColor(R.color.light_salmon));
                holder.radioButton = v.findViewById(R.id.radioButton);
                holder.titleTextView = v.findViewById(R.id.titleTextView);
                holder.bottomPadding = v.findViewById(R.id.sectionBottomPadding);
            } else if (cellInfo.type == MEMBER_INVOICE_CELL || cellInfo.type == TEAM_INVOICE_CELL) {
                // Plain invoice rows have no subtitle view, so subtitleTextView stays null for
                // them.
                v = vi.inflate(R.layout.list_item_w_radio_title, null);
                holder.radioButton = v.findViewById(R.id.radioButton);
                holder.titleTextView = v.findViewById(R.id.titleTextView);
                holder.bottomPadding = v.findViewById(R.id.sectionBottomPadding);
            } else {
                // Remaining kinds, in practice TEXT_CELL, use the radio-title layout with the
                // radio hidden; INVISIBLE rather than GONE keeps the space the radio takes.
                v = vi.inflate(R.layout.list_item_w_radio_title, null);
                holder.radioButton = v.findViewById(R.id.radioButton);
                holder.radioButton.setVisibility(View.INVISIBLE);
                holder.titleTextView = v.findViewById(R.id.titleTextView);
                holder.bottomPadding = v.findViewById(R.id.sectionBottomPadding);
            }
            v.setTag(holder);
        }

        if (cellInfo.type == SECTION) {
            // The top gridline is hidden only for a header at position 0, so the first section has
            // no border above it.
            holder.sectionGridline.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.titleTextView.setText((String) cellInfo.content);
        } else if (cellInfo.type == ALLOWANCE_CELL || cellInfo.type == ALLOWANCE_WITH_OVERAGE_CELL) {
            Allowance allowance = (Allowance) cellInfo.content;

            // A Member allowance gets the plain title when teamSize is 0 and the personal title
            // otherwise; a team allowance gets the generic team title when teamSize is 1 and
            // otherwise the team title formatted with the allowance name.
            if (allowance.getType().equals("Member")) {
                if (teamSize == 0) {
                    holder.titleTextView.setText(mContext.getString(R.string.planSelection_wallet_use_allowance));
                } else {
                    holder.titleTextView.setText(mContext.getString(R.string.planSelection_wallet_use_personal_allowance));
                }
            } else {
                if (teamSize == 1) {
                    holder.titleTextView.setText(mContext.getString(R.string.planSelection_wallet_use_team_allowance));
                } else {
                    holder.titleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_use_team_name_allowance), allowance.getName()));
                }
            }


            // Selected only when every charge field matches the chosen plan
            holder.isSelected = (selectedPlan != null &&
                    allowance.getAllowanceId().equals(selectedPlan.getAllowanceId()) &&
                    allowance.getTotal() == selectedPlan.getTotal() &&
                    allowance.getDiscount() == selectedPlan.getDiscount() &&
                    (allowance.getSubtotalBeforeDiscountV2() == null ? selectedPlan.getSubtotalBeforeDiscountV2() == null :
                            selectedPlan.getSubtotalBeforeDiscountV2() != null &&
                            allowance.getSubtotalBeforeDiscountV2().doubleValue() == selectedPlan.getSubtotalBeforeDiscountV2().doubleValue()));

            // Both subtitles are cleared first because a recycled view may still hold text from
            // another row; subSubtitleTextView is null in the plain allowance layout.
            holder.subtitleTextView.setText("");
            if (holder.subSubtitleTextView != null) {
                holder.subSubtitleTextView.setText("");
            }
            if (allowance.isUnlimited()) {
                holder.subtitleTextView.setText("Unlimited");
            } else if (allowance.getUnitTypeV2() != null && allowance.getConsumeV2() != null) {
                // Amount left after this booking: available 5 and consume 2 give 3.
                double remaining = allowance.getAvailable() - allowance.getConsumeV2();
                if (allowance.getUnitTypeV2() == UnitType.HOURS) {
                    // Hours are turned into whole minutes before formatting: available 2.5 gives
                    // 150, and with consume 1 the remaining time gives 90; the int cast drops any
                    // fractional minute.
                    String availableTime = AppUtil.durationLongString(mContext, (int) ((allowance.getAvailable()) * 60));
                    String remainingTime = AppUtil.durationLongString(mContext, (int) ((allowance.getAvailable() - allowance.getConsumeV2()) * 60));
                    holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage), availableTime, remainingTime));
                } else if (allowance.getUnitTypeV2() == UnitType.CURRENCY) {
                    // Double.toString yields text such as 10.0, which goes through
                    // AppUtil.removeAllTrailingZeros before it is shown.
                    String availableVal = AppUtil.removeAllTrailingZeros(Double.toString(allowance.getAvailable()));
                    String remainingVal = AppUtil.removeAllTrailingZeros(Double.toString(remaining));
                    // Without a unit symbol, the unit name is shown, singular only when the amount
                    // is exactly 1 (1 gives the singular name, 2 the plural); with a symbol, the
                    // symbol format is used instead.
                    if (allowance.getUnitSymbol().equals("")) {
                        String availName = allowance.getAvailable() == 1 ? allowance.getUnit() : allowance.getUnitPlural();
                        String remNam = remaining == 1 ? allowance.getUnit() : allowance.getUnitPlural();
                        holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_unit), availableVal, availName, remainingVal, remNam));
                    } else {
                        holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_symbol), allowance.getUnitSymbol(), availableVal, remainingVal));
                    }
                } else if (allowance.getUnitTypeV2() == UnitType.USES) {
                    // Use counts always take the unit_use and unit_uses strings, with the same
                    // exactly-1 singular rule.
                    String availableVal = AppUtil.removeAllTrailingZeros(Double.toString(allowance.getAvailable()));
                    String remainingVal = AppUtil.removeAllTrailingZeros(Double.toString(remaining));
                    String availName = mContext.getString(R.string.unit_uses);
                    String remNam = mContext.getString(R.string.unit_uses);
                    if (allowance.getAvailable() == 1) availName = mContext.getString(R.string.unit_use);
                    if (remaining == 1) remNam = mContext.getString(R.string.unit_use);
                    holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_unit), availableVal, availName, remainingVal, remNam));
                } else {
                    // Any other unit type is formatted the same way as CURRENCY.
                    String availableVal = AppUtil.removeAllTrailingZeros(Double.toString(allowance.getAvailable()));
                    String remainingVal = AppUtil.removeAllTrailingZeros(Double.toString(remaining));
                    if (allowance.getUnitSymbol().equals("")) {
                        String availName = allowance.getAvailable() == 1 ? allowance.getUnit() : allowance.getUnitPlural();
                        String remNam = remaining == 1 ? allowance.getUnit() : allowance.getUnitPlural();
                        holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_unit), availableVal, availName, remainingVal, remNam));
                    } else {
                        holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_symbol), allowance.getUnitSymbol(), availableVal, remainingVal));
                    }
                }
            }

            // Overage charge
            if (allowance.getSubtotalBeforeDiscountV2() != null && allowance.getSubtotalBeforeDiscountV2() != 0.0) {
                // The charge is shown only when a non-zero pre-discount subtotal exists, and the
                // amount displayed is getTotal cast to float.
                String overageString = AppUtil.formatCurrency(currencySymbol, (float)allowance.getTotal());

                if (allowance.getDiscount() != 0) {
                    // With no usage line, the discounted charge becomes the only subtitle text.
                    if (holder.subtitleTextView.getText().equals("")) {
                        String usageString =  String.format("%s after %s%% discount", overageString, AppUtil.removeAllTrailingZeros("" + allowance.getDiscount()));
                        holder.subtitleTextView.setText(usageString);
                    } else {
                        // Has discount and usage provided
                        overageString =  String.format("%s overuse after %s%% discount", overageString, AppUtil.removeAllTrailingZeros("" + allowance.getDiscount()));
                        holder.subtitleTextView.setText(holder.subtitleTextView.getText());
                        // Overage layouts put the overuse text in the second subtitle; the plain
                        // allowance layout appends it on a new line of the first subtitle.
                        if (holder.subSubtitleTextView != null) {
                            holder.subSubtitleTextView.setText(overageString);
                        } else {
                            holder.subtitleTextView.setText(holder.subtitleTextView.getText() + "\n" + overageString);
                        }
                    }
                } else {
                    // Without a discount, the charge is added only after an existing usage line,
                    // so an allowance with no usage text and no discount shows no charge.
                    if (!holder.subtitleTextView.getText().equals("")) {
                        // Has no discount but usage provided
                        overageString =  String.format("%s overuse", overageString);
                        if (holder.subSubtitleTextView != null) {
                            holder.subSubtitleTextView.setText(overageString);
                        } else {
                            overageString = holder.subtitleTextView.getText() + "\n" + overageString;
                            holder.subtitleTextView.setText(overageString);
                        }
                    }
                }
            }

            holder.radioButton.setChecked(holder.isSelected);
            // Bottom padding follows isLastRowInSection, which every non-section branch applies.
            holder.bottomPadding.setVisibility(cellInfo.isLastRowInSection ? View.VISIBLE : View.GONE);
        } else if (cellInfo.type == MEMBER_INVOICE_WITH_DISCOUNT_CELL || cellInfo.type == MEMBER_INVOICE_CELL) {
            Allowance allowance = (Allowance) cellInfo.content;
            if (teamSize == 0) {
                holder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_invoice));
            } else {
                holder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_personal_invoice));
            }
            // Only the discount layout has a subtitle view, so the plain member invoice row gets
            // no price text.
            if (cellInfo.type == MEMBER_INVOICE_WITH_DISCOUNT_CELL) {
                String overageString =  String.format("%s after %s%% discount", AppUtil.formatCurrency(currencySymbol, (float)allowance.getTotal()), AppUtil.removeAllTrailingZeros("" + allowance.getDiscount()));
                holder.subtitleTextView.setText(overageString);
            }
            // Compares against the memberInvoice field, which updatePlanList sets to the same
            // object as this row's content; a match needs equal account ids and either both
            // consume values equal to 0 or both null.
            holder.isSelected = (selectedPlan != null &&
                    selectedPlan.getAccountId() == memberInvoice.getAccountId() &&
                    ((selectedPlan.getConsumeV2() != null && memberInvoice.getConsumeV2() != null && selectedPlan.getConsumeV2() == 0 && memberInvoice.getConsumeV2() == 0)
                            || (selectedPlan.getConsumeV2() == null && memberInvoice.getConsumeV2() == null && selectedPlan.getAccountId() == memberInvoice.getAccountId())));
            holder.radioButton.setChecked(holder.isSelected);
            holder.bottomPadding.setVisibility(cellInfo.isLastRowInSection ? View.VISIBLE : View.GONE);
        } else if (cellInfo.type == TEAM_INVOICE_CELL || cellInfo.type == TEAM_INVOICE_WITH_DISCOUNT_CELL) {
            Allowance allowance = (Allowance) cellInfo.content;
            // A teamSize of exactly 1 gives the generic team invoice title; any other size names
            // the invoice's user.
            if (teamSize == 1) {
                holder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_team_invoice));
            } else {
                holder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_team_name_invoice, allowance.getUserName()));
            }
            if (cellInfo.type == TEAM_INVOICE_WITH_DISCOUNT_CELL) {
                String overageString =  String.format("%s after %s%% discount", AppUtil.formatCurrency(currencySymbol, (float)allowance.getTotal()), AppUtil.removeAllTrailingZeros("" + allowance.getDiscount()));
                holder.subtitleTextView.setText(overageString);
            }
            // A team invoice row is checked when its account id matches the selected plan and both
            // consume values are 0 or both are null.
            holder.isSelected = (selectedPlan != null &&
                    allowance.getAccountId() == selectedPlan.getAccountId() &&
                    ((selectedPlan.getConsumeV2() != null && allowance.getConsumeV2() != null && selectedPlan.getConsumeV2() == 0 && allowance.getConsumeV2() == 0)
                            || (selectedPlan.getConsumeV2() == null && allowance.getConsumeV2() == null && selectedPlan.getAccountId() == allowance.getAccountId())));
            holder.radioButton.setChecked(holder.isSelected);
            holder.bottomPadding.setVisibility(cellInfo.isLastRowInSection ? View.VISIBLE : View.GONE);
        } else {
            // TEXT_CELL rows and any other kind show their String content as the title.
            holder.titleTextView.setText((String) cellInfo.content);
            holder.bottomPadding.setVisibility(cellInfo.isLastRowInSection ? View.VISIBLE : View.GONE);
        }

        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        return cellInfoList.get(position).selectable;
    }

    /**
     * Child views cached as a row view's tag; type records which layout was inflated so getView
     * can tell whether a recycled view fits, and views missing from that layout stay null.
     */
    static class PlanSelectionViewHolder {
        int type;

        View sectionGridline;
        TextView titleTextView;
        TextView subtitleTextView;
        TextView subSubtitleTextView;
        RadioButton radioButton;
        /**
         * Result of the last selection check, which is copied to the radio button.
         */
        boolean isSelected;
        ViewGroup bottomPadding;
    }

}
