/*
 * Callbacks for a search screen. Hot search terms arrive as a list, and results come in three
 * kinds, each with one method for the first page and one for further pages. HomeListBean,
 * MerchantsBean and ConsultantBean carry the general, merchant and consultant results.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.service.bean.ConsultantBean;
import com.telvivo.side.android.service.bean.HomeListBean;
import com.telvivo.side.android.service.bean.MerchantsBean;
import com.telvivo.side.android.service.bean.SearchHotBean;

import java.util.List;

public interface HomeSearchView extends BaseView {

    void SearchHotDate(List<SearchHotBean> hotBeanList);
    void SearchResultDate(HomeListBean searchResultDateBean);
    void LoadSearchResultDate(HomeListBean moreResultDateBean);

    void MerchantsSearchResultDate(MerchantsBean searchResultDateBean);
    void MerchantsLoadSearchResultDate(MerchantsBean moreResultDateBean);

    void ConsultantSearchResultDate(ConsultantBean searchResultDateBean);
    void ConsultantLoadSearchResultDate(ConsultantBean moreResultDateBean);
}
