/*
 * Stand-in for the IPCP service app (com.raldeno.ipcpschdulecenter), which routes function-code
 * traffic between the apps that use this library and the vehicle. It routes in memory between the
 * clients and servers that it hands out; tests and the example install it under Robolectric.
 */
package com.raldeno.ipcpservice.center;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import com.raldeno.ipcpservice.api.IIpcpClient;
import com.raldeno.ipcpservice.api.IIpcpClientDataCallback;
import com.raldeno.ipcpservice.api.IIpcpServer;
import com.raldeno.ipcpservice.api.IIpcpServerDataCallback;
import com.raldeno.ipcpservice.api.IIpcpSession;
import com.raldeno.lib.ipcpapi.Result;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IpcpCenter extends IIpcpSession.Stub {
    private final List<Member> mClients = new ArrayList<>();
    private final List<Member> mServers = new ArrayList<>();

    /**
     * Makes a new stand-in what binding to the service intent delivers, and returns it.
     */
    public static IpcpCenter install() {
        IpcpCenter center = new IpcpCenter();
        Intent intent = new Intent("com.raldeno.ipcpservice.center.action");
        intent.setPackage("com.raldeno.ipcpschdulecenter");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.raldeno.ipcpschdulecenter", IpcpCenter.class.getName()), center);
        return center;
    }

    @Override
    public IIpcpClient createClient() {
        Client client = new Client();
        mClients.add(client.mMember);
        return client;
    }

    @Override
    public IIpcpServer createServer() {
        Server server = new Server();
        mServers.add(server.mMember);
        return server;
    }

    /**
     * The modules that a client or server started and the codes that it subscribes to or follows.
     */
    private abstract static class Member {
        final Set<Integer> mModules = new HashSet<>();
        final Set<Integer> mKeys = new HashSet<>();

        abstract void deliver(int funcKey, byte[] data) throws RemoteException;

        abstract void processed(int funcKey, int result) throws RemoteException;

        boolean started(int funcKey) {
            return mModules.contains(funcKey >> 16);
        }

        boolean start(int module) {
            mModules.add(module);
            return true;
        }

        boolean stop(int module) {
            mKeys.removeIf(key -> (key >> 16) == module);
            return mModules.remove(module);
        }

        int add(int funcKey, Result notStarted) {
            if (!started(funcKey)) {
                return notStarted.ordinal();
            }
            mKeys.add(funcKey);
            return Result.OP_SUCCESS.ordinal();
        }

        int remove(int funcKey) {
            return (mKeys.remove(funcKey) ? Result.OP_SUCCESS : Result.OP_FAIL).ordinal();
        }

        int send(int funcKey, byte[] data, Result notStarted, Result noPeer, List<Member> peers)
                throws RemoteException {
            Result result = notStarted;
            if (started(funcKey)) {
                result = noPeer;
                for (Member peer : peers) {
                    if (peer.mKeys.contains(funcKey)) {
                        peer.deliver(funcKey, data);
                        result = Result.OP_SUCCESS;
                    }
                }
            }
            processed(funcKey, result.ordinal());
            return result.ordinal();
        }
    }

    private class Client extends IIpcpClient.Stub {
        private IIpcpClientDataCallback mCallback;
        private final Member mMember = new Member() {
            @Override
            void deliver(int funcKey, byte[] data) throws RemoteException {
                if (mCallback != null) {
                    mCallback.onClientDataCallback(funcKey, data);
                }
            }

            @Override
            void processed(int funcKey, int result) throws RemoteException {
                if (mCallback != null) {
                    mCallback.onProcessResult(funcKey, result);
                }
            }
        };

        @Override
        public boolean start(int module) {
            return mMember.start(module);
        }

        @Override
        public int request(int funcKey, byte[] data) throws RemoteException {
            return mMember.send(funcKey, data, Result.OP_CLIENT_NOT_START, Result.OP_SERVER_NOT_START, mServers);
        }

        @Override
        public int requestNoArgs(int funcKey) throws RemoteException {
            return request(funcKey, new byte[0]);
        }

        @Override
        public int requesstNoReturn(int funcKey, byte[] data) throws RemoteException {
            return request(funcKey, data);
        }

        @Override
        public int subscribe(int funcKey) {
            return mMember.add(funcKey, Result.OP_CLIENT_NOT_START);
        }

        @Override
        public int subscribeSome(int[] funckeys) {
            for (int funcKey : funckeys) {
                int result = subscribe(funcKey);
                if (result != Result.OP_SUCCESS.ordinal()) {
                    return result;
                }
            }
            return Result.OP_SUCCESS.ordinal();
        }

        @Override
        public int unSubscribe(int funcKey) {
            return mMember.remove(funcKey);
        }

        @Override
        public void registerCallback(IIpcpClientDataCallback cb) {
            mCallback = cb;
        }

        @Override
        public boolean stop(int module) {
            return mMember.stop(module);
        }
    }

    private class Server extends IIpcpServer.Stub {
        private IIpcpServerDataCallback mCallback;
        private final Member mMember = new Member() {
            @Override
            void deliver(int funcKey, byte[] data) throws RemoteException {
                if (mCallback != null) {
                    mCallback.onServerDataCallback(funcKey, data);
                }
            }

            @Override
            void processed(int funcKey, int result) throws RemoteException {
                if (mCallback != null) {
                    mCallback.onProcessResult(funcKey, result);
                }
            }
        };

        @Override
        public boolean start(int module) {
            return mMember.start(module);
        }

        @Override
        public int notify(int funcKey, byte[] data) throws RemoteException {
            return mMember.send(funcKey, data, Result.OP_SERVER_NOT_START, Result.OP_CLIENT_NOT_START, mClients);
        }

        @Override
        public int notifyCicle(int funcKey, byte[] data) throws RemoteException {
            return notify(funcKey, data);
        }

        @Override
        public int follow(int funcKey) {
            return mMember.add(funcKey, Result.OP_SERVER_NOT_START);
        }

        @Override
        public int unFollow(int funcKey) {
            return mMember.remove(funcKey);
        }

        @Override
        public void registerCallback(IIpcpServerDataCallback callback) {
            mCallback = callback;
        }

        @Override
        public boolean stop(int module) {
            return mMember.stop(module);
        }
    }
}
