package com;

public final class SendMessageTask implements Runnable {
    public final MessagingClient owner;

    public SendMessageTask(MessagingClient owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessagingClient client = this.owner;
        client.channel.send(ImageProcessor.defaultInstance.dynamicMethod(6, null, null));
    }
}
