/*
 * Static helpers that turn payment values into display text: dates from the session's configured
 * patterns, signed yen amounts, plain amounts, points, litres and nozzle labels. showDiscounts
 * fills a container with inflated rows, each showing a discount name and a yen amount through
 * setDiscountText. It hides the container when the list is null or empty.
 */
package app.china.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;
import app.session.AppSession;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * This class is a utility class to have some of those
 * strings and format for the payments for China
 */
public class CpDiscountFormatter
{
    public static String formatDateTime(long dateTime)
    {
        // A new formatter is built on each call from the configured date pattern, a space and the
        // time pattern, using the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppSession.getLocalConfig().getDateFormat() + " " + AppSession.getLocalConfig().getTimeFormat());
        return simpleDateFormat.format(new Date(dateTime));
    }

    public static String formatYen(double yen)
    {
        // The positive and negative subpatterns always give two decimals: 3.5 gives "¥ 3.50" and
        // -3.5 gives "- ¥ 3.50".
        DecimalFormat df = new DecimalFormat("\u00A5 0.00;- \u00A5 0.00");
        return df.format(yen);
    }

    public static String formatPoints(int points)
    {
        // Exactly 1 returns the singular text alone, without the number. Any other count,
        // including 0, is the number followed by the plural text.
        return points == 1 ? T.paymentsReceipt.point : points + T.paymentsReceipt.points;
    }

    public static String formatAmount(double value)
    {
        DecimalFormat df = new DecimalFormat("0.00;-0.00");
        return df.format(value);
    }

    public static String formatLitres(double litres, String unit)
    {
        // Trailing zeros are dropped and values are rounded to at most two places, so 2.5 gives
        // "2.5" and 3.456 gives "3.46". Exactly 1.0 returns the singular text with no number.
        DecimalFormat df = new DecimalFormat("#.##");
        return litres == 1 ? T.paymentsGeneral.litre : df.format(litres) + T.paymentsGeneral.litres;
    }

    public static String formatNozzle(Context context, int nozzle, String petrolType)
    {
        return context.getString(R.string.nozzle_with_type, nozzle, petrolType);
    }

    private static void addDiscountView(Context context, ViewGroup parent, CpPayloadDiscount discount)
    {
        // With a null root, the layout's own root layout parameters are dropped, and addView then
        // applies the parent's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cp_discount_text_view, null);
        setDiscountText(context, view, discount.getDiscountName(),discount.getDiscountAmount());
        parent.addView(view);
    }

    private static void setDiscountText(Context context, View view, String discountName,double discountAmount)
    {
        TextView textView = (TextView) view.findViewById(R.id.discount_text);
        String discountString = CpDiscountFormatter.formatYen(discountAmount);
        textView.setText(context.getString(R.string.discount_item,discountName, discountString));
    }

    public static void showDiscounts(Context context,ViewGroup parent,List<CpPayloadDiscount> discounts)
    {
        if(discounts!=null&&discounts.size()!=0)
        {
            parent.setVisibility(View.VISIBLE);
            for(CpPayloadDiscount discount: discounts)
            {
                // A single discount can add two rows: one for its amount if it is a money type,
                // and one for its tender promotion.
                if(discount.isMoneyType())
                    addDiscountView(context, parent, discount);
                // A promotion below 0.01 (zero, negative or under a cent) adds no row.
                if(discount.getTenderPromotion()>=0.01)
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_cp_discount_text_view, null);
                    setDiscountText(context, view, discount.getDiscountName(), discount.getTenderPromotion());
                    parent.addView(view);
                }
            }
        }
        else
            parent.setVisibility(View.GONE);
    }
}
