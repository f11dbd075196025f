/*
 * A reply message; type 1 selects the response card in ChatAdapter.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

public class ChatResponse extends ChatObject {
    @Override
    public int getType() {
        return 1;
    }
}
