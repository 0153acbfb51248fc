package com.veldania.souyue.fragment;

import com.veldania.souyue.ui.RefreshBar;

import request.IndexRequest;

/**
 * Handles a refresh bar click by sending a new forced index request for the owning fragment.
 */
final class IndexFragment$3 implements RefreshBar.ClickRefreshListener
{
    final IndexFragment fragment;

    IndexFragment$3(IndexFragment paramIndexFragment)
    {
        this.fragment = paramIndexFragment;
    }

    @Override
    public final void clickRefresh()
    {
        IndexRequest cmd = new IndexRequest(80010, this.fragment);
        cmd.setForceRefresh(true);
        // Fields are read at click time, so the request carries the fragment's current paging and
        // network state.
        cmd.setParams(this.fragment.keyword, this.fragment.srpId, this.fragment.url, this.fragment.lastId, this.fragment.pageSize, this.fragment.sortType, this.fragment.isWifi);
        this.fragment.httpClient.doRequest(cmd);
    }
}
