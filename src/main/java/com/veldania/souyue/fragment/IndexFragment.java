/*
 * Loads a keyword's index from the server and lists each item's title. onCreate reads the
 * arguments and checks whether the active network is Wi-Fi, and onCreateView builds the list,
 * wires the refresh bar and sends the first request. RefreshClickListener sends the same request
 * with forced refresh. Both requests name this fragment as listener, so every response arrives in
 * onHttpResponse and replaces the whole list.
 */
package com.veldania.souyue.fragment;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.veldania.souyue.R;
import com.veldania.souyue.ui.RefreshBar;

import http.HttpListener;
import http.HttpManager;
import http.HttpRequest;
import request.IndexRequest;

/**
 * The index of a keyword and srpId ("keyword", "srpId", "url" arguments).
 */
public class IndexFragment extends Fragment implements HttpListener {
    /**
     * Package-private so RefreshClickListener can read these request parameters; lastId and
     * sortType stay 0 because nothing shown changes them.
     */
    String keyword;
    String srpId;
    String url;
    long lastId;
    int pageSize = 20;
    int sortType;
    boolean isWifi;
    HttpManager httpClient;
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        keyword = args.getString("keyword");
        srpId = args.getString("srpId");
        url = args.getString("url");
        NetworkInfo info = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network gives false, the same as a mobile connection; the value is read once
        // here and not again on refresh.
        isWifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        httpClient = HttpManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        ((RefreshBar) view.findViewById(R.id.refresh_bar)).setClickRefreshListener(new RefreshClickListener(this));
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.index_list)).setAdapter(adapter);
        // The request id 80010 is the same one the refresh listener uses, and this fragment
        // receives the result.
        IndexRequest request = new IndexRequest(80010, this);
        request.setParams(keyword, srpId, url, lastId, pageSize, sortType, isWifi);
        httpClient.doRequest(request);
        return view;
    }

    @Override
    public void onHttpResponse(HttpRequest request) {
        // Clearing first makes each response replace rather than append; every body element must
        // be an object with a string title.
        adapter.clear();
        for (JsonElement item : request.getResponse().getBodyArray()) {
            adapter.add(item.getAsJsonObject().get("title").getAsString());
        }
    }

    @Override
    public void onHttpError(HttpRequest request) {
        // getActivity is null once the fragment is detached, so the toast is skipped for an error
        // that arrives after that.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a refresh bar click by sending a new forced index request for the owning fragment.
     */
    private static final class RefreshClickListener implements RefreshBar.ClickRefreshListener {
        final IndexFragment fragment;

        RefreshClickListener(IndexFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void clickRefresh() {
            IndexRequest cmd = new IndexRequest(80010, this.fragment);
            // Forced refresh is the only difference from the request sent in onCreateView.
            cmd.setForceRefresh(true);
            // Fields are read at click time, so the request carries the fragment's current paging and
            // network state.
            cmd.setParams(this.fragment.keyword, this.fragment.srpId, this.fragment.url, this.fragment.lastId, this.fragment.pageSize, this.fragment.sortType, this.fragment.isWifi);
            this.fragment.httpClient.doRequest(cmd);
        }
    }
}
