/*
 * Writes and reads chat data in Firebase Realtime Database under three roots. Conversation holds
 * one node per pair of users, SupportMessage holds each conversation's messages keyed by send
 * time, and Recent holds each user's latest-message entry per conversation. A caller gets an id
 * from creat_chate_room, stores messages with creat_massage_room and updates both users' Recent
 * entries with send_massage_resent. It reads messages through getAllMassage, whose live listener
 * lasts until stopAllMassage. The writes use updateChildren and return before the server applies
 * them, and get_TimeStamp supplies time values rounded to the second.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ChatMethod {


    /**
     * Static, so these are built when the class loads, and Firebase must be set up before
     * ChatMethod is first used.
     */
    static DatabaseReference create_chat= FirebaseDatabase.getInstance().getReference().child("Conversation");
    static DatabaseReference create_room= FirebaseDatabase.getInstance().getReference().child("SupportMessage");
    static DatabaseReference Recent= FirebaseDatabase.getInstance().getReference().child("Recent");




    /**
     * Builds the conversation id from both user ids, writes that conversation's fields and returns
     * the id without waiting for the write. Because updateChildren replaces only the listed
     * fields, calling it again for the same pair resets Create_At and the other listed fields but
     * keeps any other children.
     */
    public static String creat_chate_room(int sender_id ,int receiver_id ){

        String Con_Id;


        final HashMap<String, Object> children = new HashMap<>();

        create_chat.updateChildren(children);
        // the smaller id always comes first, so both users get the same conversation id
        if (sender_id>receiver_id) {


            // For example, sender 7 and receiver 3 give "3_7". Equal ids take the else branch, so
            // 5 and 5 give "5_5".
            Con_Id=""+receiver_id+"_"+sender_id;


        }else {

            Con_Id=""+sender_id+"_"+receiver_id;


        }

        final DatabaseReference newChild = create_chat.child(Con_Id);

        final Map<String, Object> details = new HashMap<>();

        details.put("Conv_Id", Con_Id);
        details.put("Conv_Image", "");
        details.put("Conv_Name", "");
        details.put("Conv_Type", "Single");
        details.put("Create_At", get_TimeStamp());
        details.put("Display_Status", "");
        // User_Id records the receiver, so a later call with the pair swapped overwrites it with
        // the other user's id.
        details.put("User_Id", receiver_id+"");
        details.put("Seen_By", "");
        details.put("Users_Status", "");

        newChild.updateChildren(details);

        // The listener does nothing, so it is removed at once rather than left on the whole node.
        create_chat.removeEventListener(create_chat.addChildEventListener(new ChildEventListener() {


                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {    }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {    }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {   }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {   }

                @Override
                public void onCancelled(DatabaseError databaseError) {    }
            }));
        return Con_Id;
    }

    /**
     * Stores one message under SupportMessage/<Conv_Id>/<ms timestamp>. Keys have millisecond
     * resolution, so two messages sent within one second keep apart.
     */
    public static String creat_massage_room(int sender_id,int receiver_id,String masage_text,String Name_user,String Image_user ,String Conv_Id,String Name_stoc){

        final HashMap<String, Object> children = new HashMap<>();

        create_room.child(Conv_Id).updateChildren(children);
        // Msg_Id and Timestamp are cut to the second by get_TimeStamp, and each call reads the
        // clock again, so they can differ from the key by a second.
        final DatabaseReference newChild = create_room.child(Conv_Id).child(System.currentTimeMillis()+"");

        final Map<String, Object> details = new HashMap<>();

        details.put("Conv_Id", Conv_Id);
        details.put("Latitude", "0");
        details.put("Longitude","0");
        details.put("Media_URL", "");
        details.put("Msg_Id", get_TimeStamp());
        details.put("Msg_Type", "text");
        // Stored as given; getAllMassage reads back only this field and Sender_Id.
        details.put("Msg_text", masage_text);
        // Ids are stored as strings, so 7 becomes "7", which is the form getAllMassage reads back.
        details.put("Sender_Id", sender_id+"");
        details.put("Thumbnail_URL", "");
        details.put("Timestamp", get_TimeStamp());
        details.put("name_user", Name_user);
        details.put("stoc_name", Name_stoc);
        details.put("Image_user", Image_user);

        newChild.updateChildren(details);

        create_chat.removeEventListener(create_chat.addChildEventListener(new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {    }




            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {    }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {   }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {   }

            @Override
            public void onCancelled(DatabaseError databaseError) {    }
        }));
        return Conv_Id;
    }

    /**
     * Returns the current epoch time in milliseconds, cut to a whole second, so 1,700,000,000,123
     * becomes 1,700,000,000,000. Format and parse both use the default locale and time zone, so
     * the round trip lands on the same second. The aa marker is what lets parse tell 1 PM from 1
     * AM with the 12-hour hh.
     */
    public static long get_TimeStamp() {
        long now;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String time = sdf.format(cal.getTime());
        System.out.println(time);

        // parse the formatted time back to drop the milliseconds
        SimpleDateFormat sdformat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");

        Date d1 = null;
        try {
            d1 = sdformat.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }
         now = d1.getTime() / 1000;
        return now*1000 ;
    }


    // the listener that adds to each list getAllMassage returned, until stopAllMassage removes it
    static Map<List<modules_chat>, ChildEventListener> message_listeners = new IdentityHashMap<>();

    /**
     * Returns a new list for this room at once. Firebase calls onChildAdded later, so the list may
     * not yet hold this room's messages on return; later messages of the room are added to it too,
     * until stopAllMassage.
     */
    public static List<modules_chat> getAllMassage(String CI_id) {

        final List<modules_chat> message=new ArrayList<>();

        // Keys compare by identity because an ArrayList's equals and hashCode follow its contents.
        // In a HashMap, two empty lists would clash, and a list's hash would shift as messages
        // arrive.
        message_listeners.put(message, create_room.child(CI_id).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String
                    s) {

                // Fields missing from a stored message stay empty strings rather than null.
                String key = "";
                String sender_id="";
                String Mag_text="";
                // Walks the message's fields, keeping Sender_Id and Msg_text and ignoring the
                // rest, such as Timestamp.
                for (DataSnapshot data : dataSnapshot.getChildren()) {

                    key = data.getKey();


                    if (key.equals("Sender_Id")) {
                        sender_id = data.getValue().toString();
                    }
                    if (key.equals("Msg_text")) {
                        Mag_text = data.getValue().toString();
                    }

                }

                System.out.println("@@####"+Mag_text+sender_id);
                // Each new message adds one entry. A stored message edited later only reaches
                // onChildChanged, which just prints it, so the list keeps the first version.
                message.add(new modules_chat(sender_id,Mag_text));

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                System.out.println("wmmmmwwww:onChildAdded" + dataSnapshot.toString());


            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }));


         return message;

    }

    /**
     * Stops adding the room's messages to a list that getAllMassage returned.
     */
    public static void stopAllMassage(String CI_id, List<modules_chat> message) {
        // Must be given the same CI_id used with getAllMassage, since the listener was added on
        // that room's reference. Removing the map entry also lets the list be collected.
        create_room.child(CI_id).removeEventListener(message_listeners.remove(message));
    }

    /**
     * Writes the last message into both users' Recent lists under the same Conv_Id, each entry
     * seen from its owner's side. For sender 7 and receiver 3, Recent/7/<id> has sender "7",
     * reciver "3" and the receiver's name as title, while Recent/3/<id> swaps the two ids and uses
     * the sender's name as title.
     */
    public static void send_massage_resent(int sender_id,int receiver_id,String last_message,String sender_name_massage,String receiver_name_massage,String receiver_img,String sender_img,String Conv_Id) {




        final DatabaseReference newChild = Recent.child(""+sender_id).child(Conv_Id);

        final Map<String, Object> details = new HashMap<>();

        details.put("Conv_Id", Conv_Id);
        details.put("Conv_type", "Single");
        details.put("Last_Msg", last_message);
        details.put("Msg_Type", "text");
        details.put("Timestamp", get_TimeStamp());
        details.put("reciver", "" + receiver_id);
        details.put("sender", "" + sender_id);
        details.put("title", receiver_name_massage);

        // name_user and Image_user describe the entry's owner, here the sender.
        details.put("name_user", sender_name_massage);
        details.put("Image_user", sender_img);

        newChild.updateChildren(details);


        final DatabaseReference newChild1 = Recent.child(""+receiver_id).child(Conv_Id);

        final Map<String, Object> details1 = new HashMap<>();

        details1.put("Conv_Id", Conv_Id);
        details1.put("Conv_type", "Single");
        details1.put("Last_Msg", last_message);
        details1.put("Msg_Type", "text");
        // Reads the clock again, so the two entries' Timestamp values can differ by one second.
        details1.put("Timestamp", get_TimeStamp());
        details1.put("reciver", "" + sender_id);
        details1.put("sender", "" + receiver_id);
        details1.put("title", sender_name_massage);

        // This entry belongs to the receiver, so the receiver's own name and image go here.
        details1.put("name_user", receiver_name_massage);
        details1.put("Image_user", receiver_img);


        newChild1.updateChildren(details1);

    }


}
