/*
 * Keeps the chat's message list, starting with one greeting response, and appends each submitted
 * text as an input message. It then tells the attached view to show and scroll to that message.
 */
package mtc.cloudy.app2503770.ChatFolder.chat_room_details;

import java.util.ArrayList;

import mtc.cloudy.app2503770.R;
import mtc.cloudy.app2503770.settings.APP;

public class ChatPresenter implements ChatContract.Presenter{
    private ChatContract.View view;
    private ArrayList<ChatObject> chatObjects;

  public ChatPresenter(){
        this.chatObjects=new ArrayList<>();
      /*
      send out a greeting message as the first chat response
       */
      ChatObject greetingMessage=new ChatResponse();
      // Reads the greeting from app resources, so the APP instance must exist before a presenter
      // is built.
      greetingMessage.setText(APP.getInstance().getApplicationContext().getString(R.string.greetingMessage));
      chatObjects.add(greetingMessage);
  }

    @Override
    public void attachView(ChatContract.View view) {
        this.view=view;
    }

    @Override
    public ArrayList<ChatObject> getChatObjects() {
        return chatObjects;
    }

    @Override
    public void onEditTextActionDone(String inputText) {
        ChatObject inputChat=new ChatInput();
        inputChat.setText(inputText);
        chatObjects.add(inputChat);
        // Index of the new last item, for example 1 for the first typed text after the greeting.
        // attachView must be called before this method.
        view.notifyAdapterObjectAdded(chatObjects.size()-1);
        view.scrollChatDown();
    }

}
