/*
 * Invites people to register, either one phone number typed in or numbers taken from the device
 * contacts. onCreate wires the buttons and key listener and starts an InviteCountThread. It then
 * reads every contact phone into contactNames and contactPhones, starts an InviteLoadTask and
 * finally creates the handler. toggleSelectAll flips every row in
 * InviteFriendsAdapter.checkedStates, which is keyed by row index, and rebuilds selectedContacts.
 * sendInvite posts act=invite_reg for the phone field, fills inviteMessage and always ends by
 * sending handler message 0.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;

import org.json.JSONObject;

public class InviteFriendsActivity extends Activity {
    private ImageButton backButton;
    EditText phoneEdit;
    private TextView sendPhoneView;
    Button allButton;
    Button sendButton;
    TextView countView;
    InviteFriendsAdapter adapter = null;
    ListView listView;
    Handler handler;
    /**
     * True means the next toggle selects every contact; false means it clears them.
     */
    Boolean allSelected = true;
    String inviteStatus = new String("");
    String inviteMessage = new String("");
    String pendingPhone = "";
    private String lastPhone = "";
    String phone = "";
    Boolean isFirstLoad = true;
    int maxCount = 30;
    int checkedCount = 0;
    int selectedIndex = 0;
    /**
     * Holds phone strings taken from contactPhones at matching indices.
     */
    ArrayList selectedContacts = new ArrayList();
    ArrayList contactPhones = new ArrayList();

    /**
     * Each call starts a new thread, so repeated calls run in parallel.
     */
    static void startInviteThread(final InviteFriendsActivity activity, final Boolean flag) {
        new InviteSendThread(activity, flag).start();
    }

    // selects every contact, or clears the selection when all are already selected
    static void toggleSelectAll(final InviteFriendsActivity activity) {
        // The selection is rebuilt from nothing on every toggle. Example: with 3 contacts and
        // allSelected true, rows 0 to 2 become checked, all 3 phones are added, and allSelected
        // turns false. The next call unchecks them, leaves the list empty and sets allSelected
        // back to true.
        activity.selectedContacts = new ArrayList();
        // With no contacts, nothing changes, not even allSelected.
        if (activity.contactPhones.size() != 0) {
            if (activity.allSelected) {
                for (int i = 0; i < activity.contactPhones.size(); i++) {
                    InviteFriendsAdapter.checkedStates.put(i, true);
                    activity.selectedContacts.add((String) activity.contactPhones.get(i));
                }
                activity.allSelected = false;
                activity.adapter.notifyDataSetChanged();
                return;
            }
            if (activity.contactPhones.size() != 0) {
                for (int i = 0; i < activity.contactPhones.size(); i++) {
                    if ((Boolean) InviteFriendsAdapter.checkedStates.get(i)) {
                        InviteFriendsAdapter.checkedStates.put(i, false);
                        if (activity.selectedContacts != null) {
                            activity.selectedContacts.clear();
                        }
                    }
                }
                activity.allSelected = true;
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    public final void sendInvite() {
        this.inviteMessage = "";
        final String result = new String("");
        final String uid = ZQKJActivity.userSession;
        final String phone = this.phone;
        // Fewer than 11 characters skips the request and sets the fixed error text. Example:
        // "12345" (5 characters) never reaches the server.
        if (phone.length() >= 11) {
            final ApiClient apiClient = new ApiClient();
            // Blocking network call, so sendInvite must run on a worker thread such as
            // InviteSendThread.
            final String rawResult = apiClient.requestData(new String[] {
                    "act", "invite_reg", "uid", uid, "phone", phone });
            try {
                final JSONObject jsonObject = new JSONObject(rawResult);
                this.inviteStatus = jsonObject.getString("status");
                if ("1".equals(this.inviteStatus)) {
                    this.inviteMessage = "发送成功！";
                } else {
                    this.inviteMessage = jsonObject.getString("error");
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            this.inviteMessage = "发送内容不能为空！";
        }
        // Message 0 goes out on every path, so the handler must read inviteMessage to tell the
        // outcomes apart.
        final Message msg = this.handler.obtainMessage(0);
        this.handler.sendMessage(msg);
    }

    private View.OnClickListener clickListener = new InviteClickListener(this);
    /**
     * Package-private, unlike clickListener, so other classes in the package can reach it.
     */
    View.OnKeyListener keyListener = new InviteKeyListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.invitefriends);

        this.backButton = (ImageButton)this
                .findViewById(R.id.invitefrends_goback);
        this.phoneEdit = (EditText)this
                .findViewById(R.id.invitefrends_phoneedit);
        this.sendPhoneView = (TextView)this
                .findViewById(R.id.invitefrends_sendphone);
        this.allButton = (Button)this.findViewById(R.id.invitefrends_all);
        this.sendButton = (Button)this
                .findViewById(R.id.invitefrends_sendphones);
        this.countView = (TextView)this
                .findViewById(R.id.invitefrends_count);
        this.backButton.setOnClickListener(this.clickListener);
        this.phoneEdit.setOnKeyListener(this.keyListener);
        this.sendPhoneView.setOnClickListener(this.clickListener);
        this.allButton.setOnClickListener(this.clickListener);
        this.sendButton.setOnClickListener(this.clickListener);

        // 显示类表
        this.listView = (ListView)this
                .findViewById(R.id.invitefrends_list);
        this.listView
                .setOnItemClickListener(new InviteItemClickListener(this));

        final InviteCountThread countThread = new InviteCountThread(this);
        countThread.start();

        // 本地通讯录
        context = this;
        contactCount = 0;
        final Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactProjection, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indices follow contactProjection: 0 is display_name, 1 is data1 (the
                // number) and 3 is contact_id.
                final String phoneNumber = cursor.getString(1);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    final String contactName = cursor.getString(0);
                    final Long contactId = cursor.getLong(3);
                    // Only numbers longer than 11 characters have spaces removed. Example: "123
                    // 4567 8901" (13 characters) becomes "12345678901", while an 11-character
                    // number is kept exactly as stored.
                    if (phoneNumber.length() > 11) {
                        contactNames.add(contactName);

                        final String tempPhone = phoneNumber.replaceAll(" ",
                                "");

                        contactPhones.add(tempPhone);
                    } else {
                        // Names and phones are appended in step. For this instance, index i in
                        // contactPhones lines up with the name added in the same pass.
                        contactNames.add(contactName);
                        contactPhones.add(phoneNumber);
                    }
                }
            }
            cursor.close();
        }

        final InviteLoadTask inviteTask = new InviteLoadTask(this, this);
        inviteTask.execute();

        // Assigned after both background workers start, so sendInvite needs onCreate to have
        // finished.
        this.handler = new InviteHandler(this);
    }

    /**
     * The order of these columns fixes the getString/getLong indices used in onCreate.
     */
    private static final String[] contactProjection = new String[] {
            "display_name", "data1", "photo_id", "contact_id" };

    static Context context = null;

    /**
     * Static and only appended to in onCreate, so its entries persist across activity instances.
     * contactPhones, by contrast, starts empty for each instance.
     */
    static ArrayList contactNames = new ArrayList();
    static int contactCount = 0;
}
