/*
 * Defines the entry contract of a session with the IPCP service: two calls, each returning a
 * binder for a new client or server object. The Stub side runs the implementation and writes the
 * binder of the returned object into the reply. Proxy reads that binder and wraps it with the
 * matching asInterface, so the caller gets either the local object or a proxy.
 */
package com.raldeno.ipcpservice.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of a session with the IPCP service: it hands out the client and the server.
 */
public interface IIpcpSession extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IIpcpSession {
        /**
         * Token written by each Proxy call and verified in onTransact.
         */
        private static final String DESCRIPTOR = "com.raldeno.ipcpservice.api.IIpcpSession";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local object for a binder of this process, and a Proxy
         * otherwise.
         */
        public static com.raldeno.ipcpservice.api.IIpcpSession asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.raldeno.ipcpservice.api.IIpcpSession))) {
                return ((com.raldeno.ipcpservice.api.IIpcpSession) iin);
            }
            return new com.raldeno.ipcpservice.api.IIpcpSession.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Only two codes exist; both sides must keep this order.
         */
        static final int TRANSACTION_createClient = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_createServer = (IBinder.FIRST_CALL_TRANSACTION + 1);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_createClient: {
                    data.enforceInterface(descriptor);
                    // The returned object is sent as its binder. A null result is sent as a null
                    // binder and comes back to the caller as null.
                    com.raldeno.ipcpservice.api.IIpcpClient _result = this.createClient();
                    reply.writeNoException();
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    return true;
                }
                case TRANSACTION_createServer: {
                    data.enforceInterface(descriptor);
                    com.raldeno.ipcpservice.api.IIpcpServer _result = this.createServer();
                    reply.writeNoException();
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Caller side: each call carries only the token and waits for the reply.
         */
        private static class Proxy implements com.raldeno.ipcpservice.api.IIpcpSession {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public com.raldeno.ipcpservice.api.IIpcpClient createClient() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_createClient, _data, _reply, 0);
                    _reply.readException();
                    // Reads the binder and wraps it as IIpcpClient, so the caller gets the same
                    // local object within one process and a Proxy across processes.
                    return com.raldeno.ipcpservice.api.IIpcpClient.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.raldeno.ipcpservice.api.IIpcpServer createServer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_createServer, _data, _reply, 0);
                    _reply.readException();
                    // Works like createClient but wraps the binder as IIpcpServer; the reply
                    // parcel is recycled only after the binder has been read.
                    return com.raldeno.ipcpservice.api.IIpcpServer.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public com.raldeno.ipcpservice.api.IIpcpClient createClient() throws RemoteException;

    public com.raldeno.ipcpservice.api.IIpcpServer createServer() throws RemoteException;
}
