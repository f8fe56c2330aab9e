/*
 * Keeps every SocketBase opened through createSocket in a static thread-safe set, so
 * removeAllSocket can close them all at once; sockets closed elsewhere stay in the set until then.
 */
package com.telbelia.faxgo.network;

import java.io.IOException;
import java.net.Socket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SocketManager {
    private static Set<SocketBase> pool = Collections.synchronizedSet(new HashSet<SocketBase>());

    public static SocketBase createSocket(String ip, int port) throws IOException {
        SocketBase base = new SocketBase(ip, port);
        pool.add(base);
        return base;
    }

    public static void removeAllSocket(){
        // Iterating a synchronizedSet needs the set's own lock held, or concurrent adds could
        // throw ConcurrentModificationException.
        synchronized (pool) {
        Iterator<SocketBase> it = pool.iterator();
        while(it.hasNext()){
            SocketBase item = it.next();
            Socket socket = item.getSocket();
            if (socket != null && socket.isConnected()) try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            it.remove();
        }
        }
    }
}
