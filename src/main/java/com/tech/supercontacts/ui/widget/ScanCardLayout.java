/*
 * Wraps the radar scanning view with a searching label and a no-data panel and switches among them
 * as a card search runs. startScan shows the scanning state, restarts the radar animation and,
 * after a 500 ms timer, hands control to the caller's consumer; showNoCardData and
 * stopScanViewForHasData then set the end state. Two inflated controls lead to a position filter
 * screen or to a people search that requires login.
 */
package com.tech.supercontacts.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.ui.activity.nearby.NearByPositionFilterActivity;
import com.tech.supercontacts.ui.activity.search.SearchPeopleActivity;
import com.tech.supercontacts.utils.UserHelper;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ScanCardLayout extends FrameLayout {


    private ScanCardView mScanCardView;
    private TextView mTxtSearching;
    private LinearLayout mLayoutNoData;
    private RelativeLayout mLayoutScanView;

    public ScanCardLayout(Context context) {
        super(context);
        init();
    }

    public ScanCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ScanCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init(){
        // With attachToRoot false the inflated root is returned itself, so the lookups below
        // search it before addView attaches it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_scan_card_layout, this, false);
        mLayoutScanView = rootView.findViewById(R.id.layout_scan);
        mScanCardView = rootView.findViewById(R.id.scan_card_view);
        mTxtSearching = rootView.findViewById(R.id.txt_searching);
        mLayoutNoData = rootView.findViewById(R.id.layout_no_data);
        rootView.findViewById(R.id.txt_add_rang).setOnClickListener(( view)-> {
            // The filter screen is started only when the host is a CardSlideActivity, so that
            // activity receives the result under request code 0x13; in any other host the click
            // has no effect.
            if (getContext() instanceof CardSlideActivity){
                ((CardSlideActivity) getContext()).startActivityForResult(new Intent(getContext(), NearByPositionFilterActivity.class), 0x13);
            }
        });
        rootView.findViewById(R.id.layout_search_more).setOnClickListener((view)->{
            // A logged-out user is sent to the login flow instead of the search screen.
            if (UserHelper.isLogin()) {
                getContext().startActivity(new Intent(getContext(), SearchPeopleActivity.class));
            } else {
                UserHelper.turnLogin(getContext());
            }
        });
        addView(rootView);
    }

    public void showNoCardData(){
        // Hiding the searching label leaves only the no-data panel as the status text.
        mTxtSearching.setVisibility(GONE);
        mLayoutNoData.setVisibility(VISIBLE);
    }

    @SuppressLint("CheckResult")
    public void startScan(Consumer<Long> consumer){
        // Hiding the no-data panel first lets a repeated scan start from the searching state after
        // an earlier empty result.
        mLayoutNoData.setVisibility(GONE);
        mTxtSearching.setVisibility(VISIBLE);
        mLayoutScanView.setVisibility(VISIBLE);
        // The radar is restarted each time, and ScanCardView.startScan clears any pending
        // animation callback first, so repeated calls don't stack animation loops.
        if(mScanCardView != null){
            mScanCardView.startScan();
        }

        // Single.timer emits 0L once after 500 ms, and the consumer receives that value; the
        // returned Disposable is not kept, hence the CheckResult suppression.
        Single.timer(500, TimeUnit.MILLISECONDS).compose(RxTransformUtils.asNet()).subscribe(consumer);
    }

    public void stopScanViewForHasData(){
        if(mScanCardView != null){
            // Stopping removes the pending frame callback as well as hiding the view, so the
            // animation no longer runs while it is gone.
            mScanCardView.stopScan();
        }
        mLayoutScanView.setVisibility(GONE);
    }
}
