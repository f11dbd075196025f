package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

public class modules_chat {

    String  Conv_Id;
    String Msg_text;


    /**
     * getAllMassage passes the Sender_Id value as conv_Id.
     */
    public modules_chat(String conv_Id, String msg_text) {
        Conv_Id = conv_Id;
        Msg_text = msg_text;
    }

    public String getConv_Id() {
        return Conv_Id;
    }

    public String getMsg_text() {
        return Msg_text;
    }
}
