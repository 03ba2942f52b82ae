/*
 * Shows an order-filter screen whose ViewPager holds a single page, picked by the "is_team"
 * preference: InlaysOrderSearchItemTeam for "2", OrderSearchItemCustomer otherwise. The page
 * reports the user's choices through optionsSelected, which posts them as a WebEvent on the
 * EventBus and closes the screen.
 */
package main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.common.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import main.adapter.OrderSearchPageAdapter;
import main.base.BaseActivity;
import main.base.BasePage;
import main.fragment.InlaysOrderSearchItemTeam;
import main.fragment.OrderSearchItemCustomer;
import main.model.WebEvent;
import main.utils.SharePrefsUtil;

/**
 * Implements the listener interfaces nested in the two page classes, not the standalone
 * OrderOptionsSelectListener, so the callback takes an Object-valued map.
 */
public class OrderSearchFilterActivity extends BaseActivity implements InlaysOrderSearchItemTeam.OrderOptionsSelectListener, OrderSearchItemCustomer.OrderOptionsSelectListener{

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private OrderSearchFilterActivity mSelf;
    private ViewPager mOrderSearchVp;
    private SharePrefsUtil mPrefsUtil;
    private String mIs_team;

    @Override
    protected int contentView() {
        return R.layout.activity_order_search_filter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mOrderSearchVp = (ViewPager) findViewById(R.id.order_search_vp);
        mPrefsUtil=SharePrefsUtil.getInstance();


        mHeaderLlBack.setOnClickListener(this);
        mHeaderTxtTitle.setText("订单筛选");
        List<BasePage> basePageList =new ArrayList<>();

        String goods_type = getIntent().getStringExtra("goods_type");
        mIs_team=mPrefsUtil.getString("is_team");
        // In both the team and customer cases, the stocks branch and its else branch build the
        // same page with the same arguments; goods_type is only passed through.
        if ("2".equals(mIs_team)){//团队版
            if ("goods_type_stocks".equals(goods_type)){//库存
                InlaysOrderSearchItemTeam inlaysOrderSearchItemTeam = new InlaysOrderSearchItemTeam(mSelf, goods_type,"");
                inlaysOrderSearchItemTeam.setOrderOptionsSelectListener(mSelf);
                basePageList.add(inlaysOrderSearchItemTeam);
            }else {
                InlaysOrderSearchItemTeam inlaysOrderSearchItemTeam = new InlaysOrderSearchItemTeam(mSelf, goods_type,"");
                inlaysOrderSearchItemTeam.setOrderOptionsSelectListener(mSelf);
                basePageList.add(inlaysOrderSearchItemTeam);
            }
        }else {
            if ("goods_type_stocks".equals(goods_type)){//库存
                OrderSearchItemCustomer orderSearchItemCustomer = new OrderSearchItemCustomer(mSelf, goods_type,"");
                orderSearchItemCustomer.setOrderOptionsSelectListener(mSelf);
                basePageList.add(orderSearchItemCustomer);
            }else {
                OrderSearchItemCustomer orderSearchItemCustomer = new OrderSearchItemCustomer(mSelf, goods_type,"");
                orderSearchItemCustomer.setOrderOptionsSelectListener(mSelf);
                basePageList.add(orderSearchItemCustomer);
            }
        }

        // The adapter gets a one-page list, so the ViewPager has nothing to swipe to.
        OrderSearchPageAdapter adapter = new OrderSearchPageAdapter(basePageList);
        mOrderSearchVp.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.header_ll_back) {
            finish();

        }

    }

    @Override
    public void optionsSelected(String goods_type,Map<String, Object> optionMap) {
        EventBus.getDefault().post(new WebEvent(goods_type, optionMap));
        finish();
    }
}
