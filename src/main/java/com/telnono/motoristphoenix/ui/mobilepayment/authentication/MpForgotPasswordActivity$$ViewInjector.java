package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.sitibv.placeholder.Unused;
