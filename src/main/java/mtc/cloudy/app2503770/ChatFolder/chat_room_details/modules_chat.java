/*
 * One message read back by getAllMassage: the sender id and the text, each empty when the stored
 * message lacks it.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

public class modules_chat {

    String  Sender_Id;
    String Msg_text;


    public modules_chat(String sender_Id, String msg_text) {
        Sender_Id = sender_Id;
        Msg_text = msg_text;
    }

    public String getSender_Id() {
        return Sender_Id;
    }

    public String getMsg_text() {
        return Msg_text;
    }
}
