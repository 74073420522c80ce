/*
 * Defines the Binder contract a server uses against the IPCP service. It has the same shape as the
 * client contract but different operations and its own numbering. The Stub side reads the
 * interface token and the arguments for each transaction code, calls the abstract method and
 * writes the result behind a no-exception marker; Proxy writes the same items in the same order
 * and waits for the reply. asInterface returns the local object when the binder belongs to this
 * process and a Proxy otherwise. A registered callback crosses as a binder and is rewrapped as
 * IIpcpServerDataCallback.
 */
package com.raldeno.ipcpservice.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of a server of the IPCP service: it follows function codes and notifies.
 */
public interface IIpcpServer extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IIpcpServer {
        /**
         * Checked by enforceInterface on every call and used by asInterface to find the local
         * object. It differs from the client's token, so this stub rejects parcels carrying the
         * client token.
         */
        private static final String DESCRIPTOR = "com.raldeno.ipcpservice.api.IIpcpServer";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in, null out. A binder from this process yields the object registered by the
         * constructor; any other binder yields a Proxy.
         */
        public static com.raldeno.ipcpservice.api.IIpcpServer asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.raldeno.ipcpservice.api.IIpcpServer))) {
                return ((com.raldeno.ipcpservice.api.IIpcpServer) iin);
            }
            return new com.raldeno.ipcpservice.api.IIpcpServer.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Numbered from FIRST_CALL_TRANSACTION independently of IIpcpClient, so the same code
         * means different methods on the two interfaces. Both ends must share this order.
         */
        static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_notify = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_notifyCicle = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_follow = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_unFollow = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * Each case mirrors one Proxy method: the token, then the arguments in writing order, then
         * the call, then writeNoException before the result, because the Proxy reads the exception
         * marker first.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_start: {
                    // Throws SecurityException if the token does not match DESCRIPTOR, before the
                    // argument is read.
                    data.enforceInterface(descriptor);
                    boolean _result = this.start(data.readInt());
                    reply.writeNoException();
                    // true is sent as 1 and false as 0.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_notify: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    // Null if the sender passed a null array.
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.notify(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_notifyCicle: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    // Reads and returns the same shape as notify: a key, a byte array and an int
                    // result.
                    int _result = this.notifyCicle(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_follow: {
                    data.enforceInterface(descriptor);
                    int _result = this.follow(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_unFollow: {
                    data.enforceInterface(descriptor);
                    int _result = this.unFollow(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(descriptor);
                    // A null binder becomes a null callback; otherwise the implementation gets the
                    // local callback object or a proxy to it.
                    this.registerCallback(com.raldeno.ipcpservice.api.IIpcpServerDataCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.stop(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    // Codes outside this interface fall back to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Holds the remote binder and sends one blocking transaction per method.
         */
        private static class Proxy implements com.raldeno.ipcpservice.api.IIpcpServer {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean start(int module) throws RemoteException {
                // Parcels are taken from the pool and always recycled in finally, whatever
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(module);
                    // Flags 0 mean the call waits for the reply instead of being one-way.
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    // Turns an exception the remote side wrote into a local throw; otherwise the
                    // result follows.
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int notify(int funcKey, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    // Written after the key to match the reading order in onTransact.
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_notify, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int notifyCicle(int funcKey, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_notifyCicle, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int follow(int funcKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    mRemote.transact(Stub.TRANSACTION_follow, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int unFollow(int funcKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    mRemote.transact(Stub.TRANSACTION_unFollow, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(com.raldeno.ipcpservice.api.IIpcpServerDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the callback's binder, or null, so the service can later call into
                    // this process.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stop(int module) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(module);
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * The ints are returned exactly as the remote side wrote them; the example reads them as
     * Result ordinals.
     */
    public boolean start(int module) throws RemoteException;

    public int notify(int funcKey, byte[] data) throws RemoteException;

    public int notifyCicle(int funcKey, byte[] data) throws RemoteException;

    public int follow(int funcKey) throws RemoteException;

    public int unFollow(int funcKey) throws RemoteException;

    public void registerCallback(com.raldeno.ipcpservice.api.IIpcpServerDataCallback callback) throws RemoteException;

    public boolean stop(int module) throws RemoteException;
}
