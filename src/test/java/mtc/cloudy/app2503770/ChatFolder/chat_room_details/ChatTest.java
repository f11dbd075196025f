/*
 * Runs ChatRoomActivity and ChatMethod under Robolectric against FirebaseDatabase. The helpers
 * build a node from path keys, collect a node's children through a child-added listener, and count
 * a node's listeners by reading the database's private listeners field. The tests seed room
 * history, open a room and type messages. They then check the rows, the stored messages, the
 * Recent copies and that a destroyed room leaves no listeners behind.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtc.cloudy.app2503770.R;

import static mtc.cloudy.app2503770.Screens.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Starts at the root and descends one child per key, so node("A", "B") is A/B.
     */
    private static DatabaseReference node(String... path) {
        DatabaseReference node = FirebaseDatabase.getInstance().getReference();
        for (String key : path) {
            node = node.child(key);
        }
        return node;
    }

    /**
     * The node's children as the database holds them now.
     */
    private static Map<String, Object> read(String... path) {
        // Returned right after the listener is added, so it holds only children delivered during
        // that call; the listener itself stays registered.
        Map<String, Object> children = new HashMap<>();
        node(path).addChildEventListener(new ChildEventListener() {
            public void onChildAdded(DataSnapshot snapshot, String previous) {
                children.put(snapshot.getKey(), snapshot.getValue());
            }

            public void onChildChanged(DataSnapshot snapshot, String previous) {
            }

            public void onChildRemoved(DataSnapshot snapshot) {
            }

            public void onChildMoved(DataSnapshot snapshot, String previous) {
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return children;
    }

    /**
     * Uses the two keys the room reads back as sender and text.
     */
    private static Map<String, Object> message(String senderId, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("Sender_Id", senderId);
        message.put("Msg_text", text);
        return message;
    }

    private static List<String> texts(List<modules_chat> messages) {
        List<String> texts = new ArrayList<>();
        for (modules_chat message : messages) {
            texts.add(message.getSender_Id() + ": " + message.getMsg_text());
        }
        return texts;
    }

    /**
     * How many listeners the database holds on the node.
     */
    private static int listeners(String... path) {
        // The map is keyed by the path as a list of keys; a path with no entry counts as 0.
        Map<List<String>, List<?>> listeners = ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "listeners");
        return listeners.getOrDefault(Arrays.asList(path), new ArrayList<>()).size();
    }

    private static ActivityController<ChatRoomActivity> room(String senderId, String receiverId) {
        // Ids go in as text, as the activity parses them; setup brings the activity to the resumed
        // state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("sender_id", senderId).putExtra("receiver_id", receiverId)
                .putExtra("sender_name", "Sam").putExtra("receiver_name", "Support")
                .putExtra("sender_img", "sam.png").putExtra("receiver_img", "support.png")
                .putExtra("store_name", "Shop");
        return Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
    }

    @Test
    public void theRoomShowsTheGreetingThenItsHistoryAndSendsWhatIsTyped() {
        // History is seeded before the room opens; the test expects it in key order, after the
        // greeting row.
        node("SupportMessage", "11_12", "1700000000000").updateChildren(message("11", "Where is my order?"));
        node("SupportMessage", "11_12", "1700000001000").updateChildren(message("12", "It ships today"));
        ChatRoomActivity activity = room("11", "12").get();
        RecyclerView chat = activity.findViewById(R.id.chatList);
        assertEquals(Arrays.asList("  * Hello! How can we help you?", "  * Where is my order?", "  * It ships today"), lines(chat));
        // The sender is 11, so the greeting and 12's reply use the response layout and 11's own
        // message uses the input layout.
        assertNotNull(chat.getChildAt(0).findViewById(R.id.tv_response_text));
        assertNotNull(chat.getChildAt(1).findViewById(R.id.tv_input_text));
        assertNotNull(chat.getChildAt(2).findViewById(R.id.tv_response_text));

        EditText input = activity.findViewById(R.id.messageInput);
        input.setText("Thanks");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Runs the work posted to the main thread before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("", input.getText().toString());
        assertEquals("  * Thanks", lines(chat).get(3));
        assertNotNull(chat.getChildAt(3).findViewById(R.id.tv_input_text));
        assertEquals(Arrays.asList("11: Where is my order?", "12: It ships today", "11: Thanks"), texts(ChatMethod.getAllMassage("11_12")));
        // The receiver's Recent entry for the room carries the last text.
        assertEquals("Thanks", read("Recent", "12", "11_12").get("Last_Msg"));
    }

    @Test
    public void messagesSentWithinOneSecondAreKeptAndAClosedRoomStopsListening() throws Exception {
        // Counted before the room opens, so the check after destroy compares with whatever
        // listeners earlier work left.
        int conversationListeners = listeners("Conversation");
        ActivityController<ChatRoomActivity> room = room("21", "22");
        EditText input = room.get().findViewById(R.id.messageInput);
        for (String text : Arrays.asList("One", "Two")) {
            input.setText(text);
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // The two sends are about 2 ms apart; both must still be stored.
            Thread.sleep(2);
        }
        // Destroying runs onDestroy, which passes the room to stopAllMassage.
        room.destroy();
        assertEquals(conversationListeners, listeners("Conversation"));
        assertEquals(0, listeners("SupportMessage", "21_22"));
        assertEquals(Arrays.asList("21: One", "21: Two"), texts(ChatMethod.getAllMassage("21_22")));
    }

    @Test
    public void chatMethodWritesTheRoomItsMessagesAndTheRecentCopies() {
        // Either order of ids gives the same room, smaller id first.
        assertEquals("4_9", ChatMethod.creat_chate_room(9, 4));
        assertEquals("4_9", ChatMethod.creat_chate_room(4, 9));
        Map<String, Object> room = read("Conversation", "4_9");
        assertEquals("4_9", room.get("Conv_Id"));
        assertEquals("Single", room.get("Conv_Type"));

        ChatMethod.creat_massage_room(9, 4, "hello", "Sam", "sam.png", "4_9", "Shop");
        // The room holds one message here, so its first child is the one just written.
        Map<?, ?> sent = (Map<?, ?>) read("SupportMessage", "4_9").values().iterator().next();
        assertEquals(Arrays.asList("9", "hello", "Sam", "sam.png", "Shop"), Arrays.asList(sent.get("Sender_Id"),
                sent.get("Msg_text"), sent.get("name_user"), sent.get("Image_user"), sent.get("stoc_name")));

        ChatMethod.send_massage_resent(9, 4, "hello", "Sam", "Lee", "lee.png", "sam.png", "4_9");
        // Each user has a copy. The sender's is titled with the receiver's name and the receiver's
        // with the sender's, and the sender and reciver values swap.
        Map<String, Object> senderCopy = read("Recent", "9", "4_9");
        Map<String, Object> receiverCopy = read("Recent", "4", "4_9");
        assertEquals(Arrays.asList("hello", "Lee", "Sam", "sam.png", "9", "4"), Arrays.asList(senderCopy.get("Last_Msg"),
                senderCopy.get("title"), senderCopy.get("name_user"), senderCopy.get("Image_user"), senderCopy.get("sender"), senderCopy.get("reciver")));
        assertEquals(Arrays.asList("hello", "Sam", "Lee", "lee.png", "4", "9"), Arrays.asList(receiverCopy.get("Last_Msg"),
                receiverCopy.get("title"), receiverCopy.get("name_user"), receiverCopy.get("Image_user"), receiverCopy.get("sender"), receiverCopy.get("reciver")));

        // A message in room 5_6 must not appear in 4_9's list.
        ChatMethod.creat_massage_room(5, 6, "other room", "Kim", "kim.png", "5_6", "Shop");
        assertEquals(Arrays.asList("9: hello"), texts(ChatMethod.getAllMassage("4_9")));
        assertEquals(Arrays.asList("5: other room"), texts(ChatMethod.getAllMassage("5_6")));
    }
}
