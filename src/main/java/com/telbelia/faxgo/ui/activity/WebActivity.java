/*
 * In-app browser built on AgentWeb. It loads the URL from the launching intent's data, or a fixed
 * default address when there is none, into a web view placed inside llContent. The toolbar shows
 * the page title as it arrives, offers refresh and forward in its overflow menu, and closes the
 * screen from its navigation icon. Key presses go to AgentWeb first, so it can handle them before
 * the activity does.
 */
package com.telbelia.faxgo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.databinding.ActivityWebBrowserBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

public class WebActivity extends BaseActivity<ActivityWebBrowserBinding> {
    private static final String TAG = "WebActivity";

    /**
     * Created in onCreate through initData, so it is set before any key or menu event reaches this
     * activity.
     */
    AgentWeb mAgentWeb;
    private String mURLString;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected ActivityWebBrowserBinding getViewBinding() {
        return ActivityWebBrowserBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return true;
    }

    private void initAgentWeb(String url){

        // Only the title callback does work: each received page title replaces the toolbar title,
        // and progress is left to the default indicator.
        WebChromeClient mWebChromeClient = new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                binding.toolbar.setTitle(title);
            }
        };

        // The web view fills llContent, and go starts loading the URL right away.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    private void initData() {

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {

            mURLString = uri.toString();
            Log.i(TAG, mURLString);
        } else {

            mURLString = "http://www.baidu.com";
        }
        // The browser is set up before the toolbar, so mAgentWeb already exists when the menu
        // listener is installed.
        initAgentWeb(mURLString);
        initWebToolbar();
    }

    private void initWebToolbar() {

        // Cleared first so the toolbar stays blank until onReceivedTitle supplies the page title.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_webview_more);
        binding.toolbar.setOverflowIcon(drawable);
        binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();

                // Both actions act on the AgentWeb's WebView. Any other item is ignored, and every
                // click is reported as handled.
                switch (id) {
                    case R.id.action_refresh:
                        mAgentWeb.getWebCreator().getWebView().reload();
                        break;

                    case R.id.action_goforward:
                        mAgentWeb.getWebCreator().getWebView().goForward();
                        break;

                    default:
                        break;
                }

                return true;
            }
        });

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WebActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, for instance by going back within page history, the
        // event stops here; otherwise normal handling applies, such as finishing on back.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
