package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

/**
 * One row of the chat list: its text, and the type that tells ChatAdapter which card to use.
 */
public abstract class ChatObject {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public abstract int getType();
}
