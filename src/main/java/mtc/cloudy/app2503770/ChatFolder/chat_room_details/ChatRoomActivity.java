/*
 * Opens a two-person chat. The ids from the extras name a room through ChatMethod, and the room's
 * stored messages are replayed into ChatAdapter. Each text sent with the keyboard's done action
 * goes to the presenter and then to the database, as a room message plus Recent copies for both
 * users. The presenter reaches the list back through the two ChatContract.View methods at the end.
 * onDestroy hands the room id and the loaded messages back to ChatMethod to stop listening.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.List;

import mtc.cloudy.app2503770.R;

/**
 * The support chat between two users. Extras: sender_id and receiver_id (ids as text, as the app
 * passes ids), sender_name, receiver_name, sender_img, receiver_img and store_name.
 */
public class ChatRoomActivity extends AppCompatActivity implements ChatContract.View {

    private ChatPresenter presenter;
    private ChatAdapter chatAdapter;
    private RecyclerView chatList;
    private String convId;
    private List<modules_chat> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        // Ids must arrive as numeric text; Integer.parseInt throws on a missing or non-numeric
        // extra, before any view is set up.
        final int senderId = Integer.parseInt(getIntent().getStringExtra("sender_id"));
        final int receiverId = Integer.parseInt(getIntent().getStringExtra("receiver_id"));
        final String senderName = getIntent().getStringExtra("sender_name");
        final String receiverName = getIntent().getStringExtra("receiver_name");
        final String senderImg = getIntent().getStringExtra("sender_img");
        final String receiverImg = getIntent().getStringExtra("receiver_img");
        final String storeName = getIntent().getStringExtra("store_name");
        setTitle(storeName);

        presenter = new ChatPresenter();
        presenter.attachView(this);
        chatAdapter = new ChatAdapter(presenter.getChatObjects());
        chatList = findViewById(R.id.chatList);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(chatAdapter);

        // The room id does not depend on which user opens it: ids 9 and 4 give "4_9" in either
        // order.
        convId = ChatMethod.creat_chate_room(senderId, receiverId);
        // Kept in a field because onDestroy passes the same list to stopAllMassage.
        messages = ChatMethod.getAllMassage(convId);
        for (modules_chat message : messages) {
            // Sender_Id is text, so the int id is compared as text; with sender 11, a message from
            // "11" becomes an own-message row and one from "12" a reply row.
            if (message.getSender_Id().equals("" + senderId)) {
                chatAdapter.set_me_massage(message.getMsg_text(), this);
            } else {
                chatAdapter.set_sender_massage(message.getMsg_text(), this);
            }
        }

        final EditText messageInput = findViewById(R.id.messageInput);
        messageInput.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false so their default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            String text = messageInput.getText().toString();
            presenter.onEditTextActionDone(text);
            ChatMethod.creat_massage_room(senderId, receiverId, text, senderName, senderImg, convId, storeName);
            ChatMethod.send_massage_resent(senderId, receiverId, text, senderName, receiverName, receiverImg, senderImg, convId);
            messageInput.setText("");
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        ChatMethod.stopAllMassage(convId, messages);
        super.onDestroy();
    }

    @Override
    public void scrollChatDown() {
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void notifyAdapterObjectAdded(int lastItemPosition) {
        chatAdapter.notifyItemInserted(lastItemPosition);
    }
}
