/*
 * A message typed by the user; type 0 selects the input card.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

public class ChatInput extends ChatObject {
    @Override
    public int getType() {
        return 0;
    }
}
