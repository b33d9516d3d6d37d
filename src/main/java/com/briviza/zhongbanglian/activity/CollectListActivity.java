/*
 * Shows either favourite goods or favourite stores in one container, chosen by two radio buttons.
 * replaceFragment hides the current fragment, then shows the fragment tagged with the requested
 * class's simple name or, if none exists, creates and adds one under that tag. Each fragment class
 * is therefore built once and kept hidden rather than destroyed when the other tab is chosen.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.fragment.CollectGoodsFragment;
import com.briviza.zhongbanglian.fragment.CollectStoreFragment;

public class CollectListActivity extends BaseToolBarActivity {

    @BindView(R.id.id_tab_radioGroup)
    RadioGroup mRadioGroup;

    private FragmentManager mManager;

    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);

        mManager = getSupportFragmentManager();

        // Checking the button in code does not fire its click handler, so the goods fragment is
        // shown explicitly.
        mRadioGroup.check(R.id.id_collect_goods_button);
        replaceFragment(CollectGoodsFragment.class);
    }

    @OnClick({R.id.id_collect_goods_button, R.id.id_collect_store_button})
    public void onItemClickTask(View view) {
        switch (view.getId()) {
            case R.id.id_collect_goods_button:
                replaceFragment(CollectGoodsFragment.class);
                break;
            case R.id.id_collect_store_button:
                replaceFragment(CollectStoreFragment.class);
                break;
            default:
                break;
        }
    }

    public void replaceFragment(Class<? extends Fragment> clazz) {
        FragmentTransaction transaction = mManager.beginTransaction();
        // Null on the first call, when nothing has been shown yet.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }

        // The simple class name is the tag, so a second request for the same class finds and
        // reuses the fragment added earlier.
        Fragment fragment = mManager.findFragmentByTag(clazz.getSimpleName());
        if (fragment == null) {
            // Fragment.instantiate builds the class through its public no-argument constructor,
            // with no arguments bundle.
            mCurrentFragment = Fragment.instantiate(this, clazz.getName(), null);
            transaction.add(R.id.id_content_main, mCurrentFragment, clazz.getSimpleName());
        } else {
            transaction.show(fragment);
            mCurrentFragment = fragment;
        }
        // Commits even after the activity state has been saved, accepting that such a change can
        // be lost on restore instead of throwing.
        transaction.commitAllowingStateLoss();
    }
}
