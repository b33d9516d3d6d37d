/*
 * Lists the user's delivery addresses with pull-to-refresh and lets the user pick, edit, add or
 * delete an address or set a default. The adapter reports row actions back through the
 * AddressListTask methods, which pass them to AddressListPresenter, open the edit screen or return
 * the picked address to the caller. The list reloads on creation, on swipe, after
 * callBackDeleteAddressTask and after any OK result, and updateAddressListTask replaces the list
 * and stops the spinner.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.AddressListAdapter;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.presenter.AddressListPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.AddressListTask;

import java.util.List;

public class AddressListActivity extends BaseToolBarActivity implements
        AddressListTask, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the edit screen; onActivityResult does not check it.
     */
    private static final int REQUEST_CODE = 1000;
    /**
     * Dialog id for the delete confirmation; it has the same value as REQUEST_CODE, but dialog ids
     * and request codes are kept apart by Android.
     */
    private static final int SHOW_DIALOG = 1000;

    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    private AddressListPresenter mPresenter;//地址列表Presenter
    private AddressListAdapter mListAdapter;//地址列表Adapter
    /**
     * Intent extra "_data"; when it equals "mineFragment", ignoring case, picking an address does
     * nothing, so the list is for browsing only.
     */
    private String memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        ButterKnife.bind(this);
        initializeView();
        memo = getIntent().getStringExtra("_data");
        // Must come after initializeView, since onRefresh uses mPresenter.
        onRefresh();
    }

    private void initializeView() {
        mRefreshLayout.setOnRefreshListener(this);
        mPresenter = new AddressListPresenter(this, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        mListAdapter = new AddressListAdapter(this);
        mListAdapter.setmAddressListTask(this);
        mRecyclerView.setAdapter(mListAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.id_menu_add) {
            // Passes null as the address, unlike handleEditAddressTask, which passes the row's
            // data.
            JumpUtils.startEditAddressAction(this, null, REQUEST_CODE);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onRefresh() {
        mPresenter.obtainAddressListTask();
    }

    @Override
    public void updateAddressListTask(List<AddressData> dataList) {
        // Stops the spinner whether the load came from a swipe or from a direct onRefresh call.
        mRefreshLayout.setRefreshing(false);
        mListAdapter.setDataList(dataList);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleSelectAddressTask(AddressData addressData) {
        // Any other memo, including none, returns the address as an OK result under "_data" and
        // closes; AddOrderActivity.onActivityResult reads that key.
        if(memo == null || !memo.equalsIgnoreCase("mineFragment")){
            setResult(Activity.RESULT_OK, new Intent().putExtra("_data", addressData));
            onBackPressed();
        }
    }

    @Override
    public void handleEditAddressTask(AddressData addressData) {
        JumpUtils.startEditAddressAction(this, addressData, REQUEST_CODE);
    }

    @Override
    public void handleDefaultAddressTask(AddressData addressData) {
        // No reload is started here.
        mPresenter.setDefaultAddressTask(addressData);
    }

    @Override
    public void handleDeleteAddressTask(AddressData addressData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("_data", addressData);
        // The address goes into a Bundle so the dialog's OK listener can read it.
        showDialog(SHOW_DIALOG, bundle);
    }

    @Override
    public void callBackDeleteAddressTask() {
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Nullable
    @Override
    protected Dialog onCreateDialog(int id, final Bundle args) {
        Dialog dialog;
        if (id == SHOW_DIALOG) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.string_address_dialog_title_text);
            builder.setMessage(R.string.string_address_dialog_message_text);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AddressData addressData = args.getParcelable("_data");
                    // Deletion runs only on OK; callBackDeleteAddressTask then reloads the list.
                    mPresenter.deleteAddressDataTask(addressData);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            dialog = builder.create();
        } else {
            dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (id == SHOW_DIALOG) {
            // Removing the managed dialog drops the cached instance, so the next showDialog runs
            // onCreateDialog again and the OK listener captures that call's bundle, not the first
            // one's.
            removeDialog(id);
        }
    }

}
