/*
 * Splits the chat screen in two: the Presenter owns the message list and handles typed text, and
 * the View refreshes and scrolls the list.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import java.util.ArrayList;

public interface ChatContract {
    interface View {
        void scrollChatDown();
        void notifyAdapterObjectAdded(int lastItemPosition);
    }

    interface Presenter {
        void attachView(View view);

        ArrayList<ChatObject> getChatObjects();

        void onEditTextActionDone(String inputText);

    }
}
