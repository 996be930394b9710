/*
 * Runnable that sends, over the client's channel, whatever ImageProcessor's default instance
 * returns for dynamicMethod code 6.
 */
package com;

public final class SendMessageTask implements Runnable {
    public final MessagingClient client;

    public SendMessageTask(MessagingClient client) {
        this.client = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.client.channel.send(ImageProcessor.defaultInstance.dynamicMethod(6, null, null));
    }
}
