// Stand-in for ChatKit's LCIMInputBottomBarEvent (the IM service can't be had here): an input-bar action code for the chat screen, with its tag (the conversation id).
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarEvent {

    public final int eventAction;
    public final Object tag;

    public LCIMInputBottomBarEvent(int eventAction, Object tag) {
        this.eventAction = eventAction;
        this.tag = tag;
    }
}
