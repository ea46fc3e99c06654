/*
 * Builds a bare screen with login, user center and pay buttons and wires each one to the DragonSDK
 * singleton. On creation it loads an InitParam, initializes the SDK in two steps, registers the
 * user center and payment callbacks, and attaches the click handlers. Results reach the app only
 * through those callbacks, which just log them. The lifecycle overrides pass restart and
 * configuration changes to the SDK before calling super.
 */
package com.example.dragonlibs_UC;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.sdk.SDKCallbackListener;
import com.brinevia.sdk.Util;
import com.brinevia.sdk.pojo.InitParam;
import com.brinevia.sdk.pojo.PayParams;

import java.io.IOException;

public class MainActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //这里仅仅是为了让界面显示出有登录、个人中心与充值按钮
        Button login = new Button(this);
        login.setText("登录");
        Button usercenter = new Button(this);
        usercenter.setText("个人中心");
        Button pay = new Button(this);
        pay.setText("充值");
        LinearLayout ll = new LinearLayout(this);
        ll.addView(login);
        ll.addView(usercenter);
        ll.addView(pay);
        // A LinearLayout has horizontal orientation by default, so the three buttons sit side by
        // side.
        setContentView(ll);

        //初始化参数
        InitParam initParam = new InitParam();

        //加载初始化参数
        try {
            // Both SDK init calls sit inside the same try, so if loading the params throws
            // IOException neither one runs and only an error is logged; the callbacks and click
            // handlers below are still registered either way.
            Util.loadInitParams(this, initParam);

            //初始化渠道SDK
            DragonSDK.getInstance().init(this, initParam);

            //合作方SDK初始化动作
            DragonSDK.getInstance().initTrueOnCreate(this, initParam);
        } catch (IOException e) {
            Log.e("load failed", "load init params error");
        }

        //设置用户中心的回调
        DragonSDK.getInstance().setUserCenterCallback(new SDKCallbackListener.ImpUserCenterCallback() {

            @Override
            public void onLogout() {
                Util.log("has logout");
            }

            @Override
            public void onBindUser() {

            }

            @Override
            public void onFailed() {

            }
        });

        //登录事件
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap starts a new login with its own callback object; on success the token
                // and uid are joined by " | " with concat, so both must be non-null.
                DragonSDK.getInstance().login(new SDKCallbackListener.ImpLoginCallback() {

                    @Override
                    public void onSuccess(String token, String uid) {
                        Util.log(token.concat(" | ").concat(uid));
                    }

                    @Override
                    public void onFailure(String msg) {
                        Util.log(msg);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });

        //用户中心事件
        usercenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DragonSDK.getInstance().usercenter();
            }
        });

        //充值部分
        pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every tap sends the same fixed order, with all values passed as strings,
                // including the amount "0.01".
                PayParams payParams = new PayParams();
                payParams.setAmount("0.01");//产品价格
                payParams.setProductId("001");//产品ID
                payParams.setProductName("6元钻石");//产品名称
                payParams.setServerId("1");//服务器ID
                payParams.setExtra("201405220312210000005370_20031");//预留字段
                payParams.setCurrency("rmb");//货币类型
                payParams.setRealQuantity("1");//真实数量

                DragonSDK.getInstance().pay(payParams);
            }
        });

        //充值的回调
        DragonSDK.getInstance().setPayCallback(new SDKCallbackListener.ImpPayCallback() {

            @Override
            public void onSuccess(String exOrderNo) {
                Util.log(exOrderNo);
            }

            @Override
            public void onFailure(String msg, String orderNo) {
                Util.log(msg.concat(" | ").concat(orderNo));
            }
        });
    }

    /**
     * Activity的OnRestart()方法
     */
    @Override
    protected void onRestart() {
        // The SDK is notified before super.onRestart runs, and the same order is used for
        // configuration changes below.
        DragonSDK.getInstance().initTrueOnRestart(this);
        super.onRestart();
    }

    /**
     * Activity的OnConfigurationChanged()方法
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DragonSDK.getInstance().initTrueOnConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
}
