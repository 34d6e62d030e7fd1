/*
 * Shows the goods for a single nozzle as rows with image, name, coupon, price, and a quantity
 * editor made of add and reduce buttons plus an editable number. Typing in the number field writes
 * the quantity straight into the row's CpGoodsBean, clamped to max_buy, and reports it through
 * NozzleGoodsListener.onQuantityChanged. Add and reduce clicks are handed to the listener along
 * with the nozzle number and row position, so the caller changes the bean and rebinds. Goods whose
 * stock type counts as gray hide the quantity controls, show a sold-out or data-error label and
 * get a grayscale image.
 */
package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpGoodsBean;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.ui.customviews.GrayTransformation;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NozzleGoodsAdapter extends RecyclerView.Adapter<NozzleGoodsAdapter.NozzleGoodsViewHolder> {

    private List<CpGoodsBean> goods;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Optional. Every callback checks it for null, so rows still work before setListener is
     * called.
     */
    private NozzleGoodsListener listener;
    /**
     * Passed back unchanged with add and reduce clicks so the listener can tell which nozzle's
     * list the click came from.
     */
    private int nozzleNumber;

    public interface NozzleGoodsListener {
        void onAddClick(NozzleGoodsAdapter adapter, int nozzleNumber, int position);

        void onReduceClick(NozzleGoodsAdapter adapter, int nozzleNumber, int position);

        void onItemClick();

        void onQuantityChanged(int maxNum);
    }

    public NozzleGoodsAdapter(Activity activity, List<CpGoodsBean> goods, int nozzleNumber) {
        this.activity = activity;
        this.goods = goods;
        this.inflater = LayoutInflater.from(activity);
        this.nozzleNumber = nozzleNumber;
    }

    @Override
    public void onBindViewHolder(NozzleGoodsViewHolder holder, int position) {
        holder.bind(getItem(position), position);
    }

    @Override
    public NozzleGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_nfrgoods_item, parent, false);
        return new NozzleGoodsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the bean's hashCode as the row id.
        return getItem(position).hashCode();
    }

    public CpGoodsBean getItem(int position) {
        return goods.get(position);
    }

    public void setListener(NozzleGoodsListener listener) {
        this.listener = listener;
    }

    public class NozzleGoodsViewHolder extends RecyclerView.ViewHolder {
        private PhoenixImageView productImage;
        private PhoenixImageView tagImage;
        private MGTextView nameView;
        private MGTextView couponView;
        private MGTextView priceView;
        private RelativeLayout addButton;
        private EditText numberEdit;
        private RelativeLayout reduceButton;
        private TextView saleOutView;
        private TextView addIcon;
        private LinearLayout itemView;
        /**
         * Watcher currently attached to numberEdit. It is kept so the next bind can detach it
         * before the field is reused.
         */
        private TextWatcher numberWatcher;

        public NozzleGoodsViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.nfrgoods_img);
            tagImage = itemView.findViewById(R.id.nfrgoods_img_tag);
            nameView = itemView.findViewById(R.id.tv_name);
            couponView = itemView.findViewById(R.id.tv_preferential);
            priceView = itemView.findViewById(R.id.tv_price);
            addButton = itemView.findViewById(R.id.relat_add);
            numberEdit = itemView.findViewById(R.id.tv_num);
            reduceButton = itemView.findViewById(R.id.relat_redu);
            saleOutView = itemView.findViewById(R.id.tv_saleout);
            addIcon = itemView.findViewById(R.id.img_add);
            this.itemView = itemView.findViewById(R.id.item_nfrgoods_view);
        }

        /**
         * Forwards the quantity limit to the listener. A value of 0 means an ordinary change, and
         * max_buy means the input was clamped.
         */
        private void notifyQuantityChanged(int max){
            if (listener != null) {
                listener.onQuantityChanged(max);
            }
        }

        /**
         * Binds one row. The watcher and click listeners capture this call's goods and position,
         * so they act on the bean bound most recently.
         */
        public void bind(final CpGoodsBean goods, final int position) {
            nameView.setText(goods.getShort_name());
            if (CpGoodsBean.isSetGray(goods.getStockType())) {
                nameView.setTextColor(activity.getResources().getColor(R.color.goods_saleout_tv));
            } else {
                nameView.setTextColor(activity.getResources().getColor(R.color.black));
            }
            // 复用的条目先移除上一个商品的监听,避免改到旧商品
            if (numberWatcher != null) {
                numberEdit.removeTextChangedListener(numberWatcher);
            }
            // The old watcher is already detached here, so this setText does not write the
            // displayed count back into any bean.
            numberEdit.setText(goods.getNum(true) + "");
            priceView.setText(goods.getPrice());
            String coupon = goods.getCoupon();
            // INVISIBLE rather than GONE keeps the coupon's space in the layout, so rows stay
            // aligned.
            if (TextUtils.isEmpty(coupon)) {
                couponView.setVisibility(View.INVISIBLE);
            } else {
                couponView.setVisibility(View.VISIBLE);
                couponView.setText(coupon);
            }

            if (CpGoodsBean.isSetGray(goods.getStockType())) {
                saleOutView.setVisibility(View.VISIBLE);
                // An item error code or stock type 4 reads "data abnormal". Other gray stock types
                // read "sold out".
                if (CpGoodsBean.isCodeError(goods.getErrorcode()) || goods.getStockType() == 4) {
                    saleOutView.setText("数据异常");
                } else {
                    saleOutView.setText("已售罄");
                }
                addButton.setVisibility(View.GONE);
                reduceButton.setVisibility(View.GONE);
                numberEdit.setVisibility(View.GONE);
            } else {
                saleOutView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);

                // The add icon turns gray once the stored count exceeds max_buy, for example
                // max_buy "5" with a count of 6. A count equal to max_buy keeps the normal icon.
                // max_buy must parse as an integer.
                if (Integer.parseInt(goods.getMax_buy()) < goods.getNum(false)) {
                    addIcon.setBackgroundResource(R.drawable.nfrgoods_add_gray);
                } else {
                    addIcon.setBackgroundResource(R.drawable.nfrgoods_add);
                }

                // The reduce button and number field appear only when the count is above zero.
                // Otherwise only the add button is visible.
                if (goods.getNum(true) > 0) {
                    reduceButton.setVisibility(View.VISIBLE);
                    numberEdit.setVisibility(View.VISIBLE);
                } else {
                    reduceButton.setVisibility(View.GONE);
                    numberEdit.setVisibility(View.GONE);
                }
            }


            numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Changing s inside afterTextChanged runs this watcher again on the new text,
                    // so each branch can rely on the nested pass to handle what it writes.
                    String textNum = s.toString();
                    int len = textNum.length();
                    int num = 0;
                    if (!TextUtils.isEmpty(textNum)) {
                        num = Integer.parseInt(textNum);
                    }
                    // Strips a leading zero: "05" becomes "5", and 5 is stored if it differs from
                    // the current count.
                    if (len > 1 && textNum.startsWith("0")) {
                        s.delete(0, 1);
                        if (goods.getNum(false) != Integer.parseInt(textNum)) {
                            goods.setNum(Integer.parseInt(textNum));
                            notifyQuantityChanged(0);
                        }
                    } else if (len == 0) {
                        s.append("0");
                        if (goods.getNum(false) != 0) {
                            goods.setNum(0);
                            notifyQuantityChanged(0);
                        }
                    } else if (num > Integer.parseInt(goods.getMax_buy())) {
                        s.clear();
                        s.append(goods.getMax_buy());
                        goods.setNum(Integer.parseInt(goods.getMax_buy()));
                        notifyQuantityChanged(Integer.parseInt(goods.getMax_buy()));
                    } else if (goods.getNum(false) != num) {
                        goods.setNum(num);
                        notifyQuantityChanged(0);
                    }
                }
            };
            numberEdit.addTextChangedListener(numberWatcher);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick();
                    }
                }
            });

            // Passes the position captured when the row was bound, not one looked up at click
            // time.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick(NozzleGoodsAdapter.this, nozzleNumber, position);
                    }
                }
            });

            reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReduceClick(NozzleGoodsAdapter.this, nozzleNumber, position);
                    }
                }
            });

            // Gray items load through GrayTransformation so the image looks disabled. Both
            // branches fall back to the app icon on error or while loading.
            if (CpGoodsBean.isSetGray(goods.getStockType())) {
                PhoenixImageView.Params params = new PhoenixImageView.Params()
                        .errorResId(R.drawable.icon).defaultResId(R.drawable.icon).transformation(new GrayTransformation());
                productImage.setImageUrl(goods.getImages(), params);
            } else {
                PhoenixImageView.Params params = new PhoenixImageView.Params()
                        .errorResId(R.drawable.icon).defaultResId(R.drawable.icon);
                productImage.setImageUrl(goods.getImages(), params);
            }

            // Rewrites the tag image URL to https before Picasso loads it. getTag_image must not
            // be null here.
            String httpsFull = goods.getTag_image().replace("http:", "https:");
            Picasso.with(PhoenixApplication.getInstance()).load(httpsFull)
                    .into(tagImage);
        }
    }

}
