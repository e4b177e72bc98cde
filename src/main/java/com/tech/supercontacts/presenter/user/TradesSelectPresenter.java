/*
 * Loads the industry list and, unless the caller asks to keep it, strips the "全部" entry before the
 * view sees it. The filtering runs in a map step on the raw response, before the shared network
 * transformer, so the view only receives the already-filtered list through onLoadTradesSuccess, or
 * the exception through onLoadTradesFail.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.views.user.TradesSelectView;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class TradesSelectPresenter extends BasePresenter<TradesSelectView> {


    public TradesSelectPresenter(TradesSelectView view) {
        super(view);
    }

    public void loadTrades(boolean isAddAllType) {
        Map<String, String> map = new HashMap<>();
        // Only this one type value is sent, and no other parameters are added.
        map.put("type", "hyzd");
        // 行业字典   hyzd
        HttpCore.getInstance().getRetrofitApi().loadTrades(map).map(new Function<BaseResArrayBean<TradesBean>, BaseResArrayBean<TradesBean>>() {
            @Override
            public BaseResArrayBean<TradesBean> apply(BaseResArrayBean<TradesBean> tradesBeanBaseResArrayBean) throws Exception {
                // A true isAddAllType, a null response or null data passes through untouched.
                if(isAddAllType || tradesBeanBaseResArrayBean == null || tradesBeanBaseResArrayBean.getData() == null)
                    return tradesBeanBaseResArrayBean;

                // The loop scans from the end and removes only the last entry whose value equals
                // "全部", then stops, leaving any earlier duplicates. Example: values [全部, A, 全部]
                // become [全部, A].
                for(int i = tradesBeanBaseResArrayBean.getData().size() - 1; i >= 0; i--){
                    if ("全部".equals(tradesBeanBaseResArrayBean.getData().get(i).getValue())){
                        // The removal changes the response's own list in place.
                        tradesBeanBaseResArrayBean.getData().remove(i);
                        break;
                    }
                }
                return tradesBeanBaseResArrayBean;
            }
        }).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResArrayBean<TradesBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResArrayBean<TradesBean> tradesBeanBaseResArrayBean) {
                if (getView() != null)
                    getView().onLoadTradesSuccess(tradesBeanBaseResArrayBean.getData());
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null)
                    getView().onLoadTradesFail(e);
            }
        });
    }

}
