/*
 * Fetches the user's messages from "user/messages" as soon as the screen is created, because
 * BaseActivity calls loadData after initViews. Each message is listed as its title and content in
 * a plain ListView. A failure shows only a toast.
 */
package com.veldarel.shoppingguide.page.personal.msg;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app581436.R;
import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.MessageBean;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    // the server marks the messages read once it has listed them
    @Override
    protected void loadData() {
        // The anonymous TypeToken subclass keeps the generic List<MessageBean> type at run time.
        // This lets the reply be parsed into a list rather than a single bean.
        ApiClient.get(this, "user/messages", null, new TypeToken<List<MessageBean>>() {
        }.getType(), new ApiClient.Callback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> data) {
                List<String> rows = new ArrayList<>();
                for (MessageBean m : data) {
                    // Each row is one string. For example, title "Sale" and content "Ends soon"
                    // give "Sale\nEnds soon", shown in the single TextView of simple_list_item_1.
                    rows.add(m.getTitle() + "\n" + m.getContent());
                }
                ((ListView) findViewById(R.id.lv_messages)).setAdapter(new ArrayAdapter<>(MessageActivity.this,
                        android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(MessageActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
