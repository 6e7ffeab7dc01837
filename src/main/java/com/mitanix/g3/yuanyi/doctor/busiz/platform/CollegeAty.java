/*
 * Hosts a single CollegeFrag web page inside a toolbar activity, reached through the
 * /comm/route_college route or the startActivity helpers. onCreate works out the page URL from the
 * launching intent. It passes that URL, with the tab, title and menu text, to the fragment and
 * mounts it in R.id.webview under the tag CollegeFrag. onBackPressed looks up that same tag, so
 * the fragment gets to handle back first.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.Config;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;

@Route(path = "/comm/route_college")
public class CollegeAty extends BaseToolBarActivity {
    String detail_url = "";

    /**
     * Launches without a tab extra, so onCreate falls back to tab 1.
     */
    public static void startActivity(Context context, String title, String detail_url) {
        Intent intent = new Intent(context, CollegeAty.class);
        intent.putExtra("title", title);
        intent.putExtra("detail_url", detail_url);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String title, String detail_url, int tab) {
        Intent intent = new Intent(context, CollegeAty.class);
        intent.putExtra("title", title);
        intent.putExtra("detail_url", detail_url);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.college_aty, -1);

        // 透明状态栏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // An intent with action articleDetial builds the URL from its contentId extra; for
        // example, contentId 42 gives Config.URL + mcollege/article/detail/42. Any other launch
        // uses the detail_url extra as given.
        if ("articleDetial".equals(this.getIntent().getAction())) {
            String contentId = getIntent().getStringExtra("contentId");
            detail_url = Config.URL + "mcollege/article/detail/" + contentId;
        } else {
            detail_url = getIntent().getStringExtra("detail_url");
        }

        int tab = getIntent().getIntExtra("tab", 1);
        String title = getIntent().getStringExtra("title");
        String menuText = getIntent().getStringExtra("menuText");

        CollegeFrag fragment = CollegeFrag.getInstance(detail_url, tab, title, menuText);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.webview, fragment, "CollegeFrag");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        Fragment frag = getSupportFragmentManager().findFragmentByTag("CollegeFrag");
        // The fragment gets the first chance at the back press. The activity's default back
        // handling runs only when the fragment's onBackPressed returns false or no CollegeFrag is
        // found under the tag.
        if (frag instanceof CollegeFrag) {
            boolean b = ((CollegeFrag) frag).onBackPressed();
            if (!b) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

}
