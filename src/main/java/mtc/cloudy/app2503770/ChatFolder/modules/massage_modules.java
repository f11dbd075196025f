/*
 * Holds one chat conversation summary as ten string fields, which the constructor sets all at once
 * and matching getters and setters then read or replace one at a time. No field is checked or
 * converted, so any of them may be null and the timestamp stays plain text.
 */
package mtc.cloudy.app2503770.ChatFolder.modules;

public class massage_modules {

    String Conv_Id;
    String Conv_type;
    String Last_Msg;
    String sender;
    String title;
    String Msg_Type;
    String reciver;
    String Timestamp;
    String name_user;
    String Image_user;

    /**
     * The parameter order differs from the field order: image_user comes third, and name_user,
     * reciver, sender and title follow timestamp, so callers passing strings by position must
     * follow this signature, not the field list.
     */
    public massage_modules(String conv_Id, String conv_type, String image_user, String last_Msg, String msg_Type, String timestamp, String name_user, String reciver, String sender, String title) {
        Conv_Id = conv_Id;
        Conv_type = conv_type;
        Last_Msg = last_Msg;
        this.sender = sender;
        this.title = title;
        Msg_Type = msg_Type;
        this.reciver = reciver;
        Timestamp = timestamp;
        this.name_user = name_user;
        Image_user = image_user;
    }

    public String getReciver() {
        return reciver;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getConv_type() {
        return Conv_type;
    }

    public String getLast_Msg() {
        return Last_Msg;
    }

    public String getSender() {
        return sender;
    }

    public String getMsg_Type() {
        return Msg_Type;
    }

    public String getName_user() {
        return name_user;
    }

    public String getImage_user() {
        return Image_user;
    }

    public String getConv_Id() {
        return Conv_Id;
    }

    /**
     * Every one of the ten fields has a setter, so any value given to the constructor can later be
     * overwritten in place.
     */
    public void setName_user(String name_user) {
        this.name_user = name_user;
    }

    public void setImage_user(String image_user) {
        Image_user = image_user;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public void setMsg_Type(String msg_Type) {
        Msg_Type = msg_Type;
    }

    public void setConv_Id(String conv_Id) {
        Conv_Id = conv_Id;
    }

    public void setConv_type(String conv_type) {
        Conv_type = conv_type;
    }

    public void setLast_Msg(String last_Msg) {
        Last_Msg = last_Msg;
    }

    public void setReciver(String reciver) {
        this.reciver = reciver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
