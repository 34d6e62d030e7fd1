/*
 * Shows the goods from the "list" argument whose stock type passes CpGoodsBean.isSetGoodsDialog,
 * in a RecyclerView built by GoodsDialogAdapter together with the "errorCode" argument. The dialog
 * cannot be cancelled by back press or an outside touch, and has a single confirm button. On
 * confirm, and in onCancel, updateStockTypes rewrites the stock types of the shown beans before
 * the optional DialogListener is told. The caller must set the "list" and "errorCode" arguments
 * before the fragment creates its view.
 */
package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpGoodsBean;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.common.DialogListener;

import java.util.ArrayList;
import java.util.List;

public class CpGoodsMessageDialog extends MGDialogFragment implements View.OnClickListener {

    protected MGTextView titleView, confirmButton, messageView;
    protected RecyclerView recyclerView;

    protected DialogListener listener;

    private List<CpGoodsBean> goodsList;
    /**
     * Holds the beans that passed the filter in onCreateView; it is both the adapter's data and
     * the list updateStockTypes changes, so the same bean objects are shown and later updated.
     */
    private List<CpGoodsBean> dialogGoods = new ArrayList<>();
    private String errorCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_message, container, false);

        // Cancelling is turned off on the fragment here and again on the Dialog in
        // configureDialog, so both the back key and an outside touch are ignored.
        setCancelable(false);

        recyclerView = view.findViewById(R.id.recycler_goods);
        confirmButton = view.findViewById(R.id.tv_comfirm);
        titleView = view.findViewById(R.id.goods_title);
        messageView = view.findViewById(R.id.message_text);

        confirmButton.setOnClickListener(this);
        // Unchecked cast; a missing arguments Bundle or a missing "list" entry throws here or in
        // the loop below.
        goodsList = (List<CpGoodsBean>) getArguments().getSerializable("list");
        errorCode = getArguments().getString("errorCode");

        // Keeps input order; beans whose stock type fails isSetGoodsDialog are neither shown nor
        // updated.
        for (CpGoodsBean bean : goodsList) {
            if (CpGoodsBean.isSetGoodsDialog(bean.getStockType())) {
                dialogGoods.add(bean);
            }
        }

        // Runs after dialogGoods is filled so the adapter built in setupRecyclerView starts with
        // the complete list.
        configureDialog();
        setupRecyclerView();

        return view;
    }

    private void configureDialog() {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; the window settings are
        // then skipped.
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    private void setupRecyclerView() {
        GoodsDialogAdapter goodsAdapter = new GoodsDialogAdapter(getActivity(), dialogGoods, errorCode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    protected void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses first, then updates stock types, then notifies, so onConfirmed already sees the
     * rewritten types.
     */
    public void onConfirm(View v) {
        dismissDialog();
        updateStockTypes();

        if (listener != null) {
            listener.onConfirmed();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs the same stock type update as confirm, so the beans end up the same whichever way
        // the dialog closes.
        updateStockTypes();

        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_comfirm) {
            onConfirm(v);
        }
    }

    /**
     * Maps 1 and 4 to 3 and 2 to 0, and leaves every other value alone; for example types [1, 2,
     * 5] become [3, 0, 5]. Because 3 and 0 are never mapped, a second pass changes nothing.
     */
    private void updateStockTypes() {
        for (CpGoodsBean bean : dialogGoods) {
            if ((bean.getStockType() == 1) || (bean.getStockType() == 4)) {
                bean.setStockType(3);
            } else if (bean.getStockType() == 2) {
                bean.setStockType(0);
            }
        }
    }
}
