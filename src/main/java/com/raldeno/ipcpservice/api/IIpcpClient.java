/*
 * Defines the Binder contract a client uses against the IPCP service, together with both ends of
 * it. The Stub is the receiving side: onTransact checks the interface token, unpacks arguments in
 * a fixed order chosen by transaction code, calls the abstract method and writes a no-exception
 * marker followed by the result. Proxy is the sending side: each method packs the token and
 * arguments in that same order, makes a blocking transact call, rethrows any remote exception and
 * reads the result. asInterface chooses between the local object and a Proxy. Callback binders are
 * turned back into IIpcpClientDataCallback on arrival.
 */
package com.raldeno.ipcpservice.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of a client of the IPCP service: it requests and subscribes to function codes.
 */
public interface IIpcpClient extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IIpcpClient {
        /**
         * Interface token that every Proxy call writes first and that enforceInterface checks
         * here. Both ends must use the same string, and queryLocalInterface finds the local object
         * by it.
         */
        private static final String DESCRIPTOR = "com.raldeno.ipcpservice.api.IIpcpClient";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on its own binder
            // returns it. This is what lets asInterface skip the Proxy inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when the binder lives in this
         * process; otherwise it returns a Proxy that marshals every call through transact.
         */
        public static com.raldeno.ipcpservice.api.IIpcpClient asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.raldeno.ipcpservice.api.IIpcpClient))) {
                return ((com.raldeno.ipcpservice.api.IIpcpClient) iin);
            }
            return new com.raldeno.ipcpservice.api.IIpcpClient.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order. Proxy and onTransact
         * must agree on them, so both processes need the same numbering; reordering entries would
         * route calls to the wrong method.
         */
        static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_request = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_requestNoArgs = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_requesstNoReturn = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_subscribe = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_subscribeSome = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_unSubscribe = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 8);

        /**
         * Each case reads arguments in exactly the order its Proxy method wrote them.
         * writeNoException must come before the result because the Proxy calls readException
         * before it reads anything else.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query without checking a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_start: {
                    // enforceInterface throws SecurityException when the caller's token is not
                    // DESCRIPTOR, so a parcel meant for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(descriptor);
                    boolean _result = this.start(data.readInt());
                    reply.writeNoException();
                    // Booleans cross as ints, true as 1 and false as 0; Proxy.start turns any
                    // nonzero value back into true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_request: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    // createByteArray returns null when the sender wrote a null array, so
                    // implementations of request can receive null data.
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.request(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_requestNoArgs: {
                    data.enforceInterface(descriptor);
                    // Only the key is read, because this transaction carries no byte array.
                    int _result = this.requestNoArgs(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_requesstNoReturn: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.requesstNoReturn(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_subscribe: {
                    data.enforceInterface(descriptor);
                    int _result = this.subscribe(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_subscribeSome: {
                    data.enforceInterface(descriptor);
                    // A null array written by the proxy arrives here as null.
                    int _result = this.subscribeSome(data.createIntArray());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_unSubscribe: {
                    data.enforceInterface(descriptor);
                    int _result = this.unSubscribe(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(descriptor);
                    // The callback arrives as a binder and is wrapped with asInterface. The result
                    // is the caller's own object when it is in this process, a proxy otherwise,
                    // and null when the sender passed a null callback. Only the no-exception
                    // marker goes back.
                    this.registerCallback(com.raldeno.ipcpservice.api.IIpcpClientDataCallback.Stub.asInterface(data.readStrongBinder()));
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
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Caller-side implementation: it holds only the remote binder and turns each method call
         * into one synchronous transaction.
         */
        private static class Proxy implements com.raldeno.ipcpservice.api.IIpcpClient {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so passing a Proxy across
                // again still refers to the same remote object.
                return mRemote;
            }

            @Override
            public boolean start(int module) throws RemoteException {
                // Both parcels come from the shared pool and are returned in the finally block,
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(module);
                    // Flags 0 make the call blocking: it returns only after the remote onTransact
                    // has filled the reply.
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; if the remote
                    // side wrote no exception, reading continues with the result.
                    _reply.readException();
                    // Any nonzero int counts as true, matching the 1/0 encoding in onTransact.
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int request(int funcKey, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    // The key is written before the array, in the same order onTransact reads
                    // them; a null array is carried as null.
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int requestNoArgs(int funcKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    mRemote.transact(Stub.TRANSACTION_requestNoArgs, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int requesstNoReturn(int funcKey, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_requesstNoReturn, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int subscribe(int funcKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    mRemote.transact(Stub.TRANSACTION_subscribe, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int subscribeSome(int[] funckeys) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null array is written as length -1 and rebuilt as null on the other side.
                    _data.writeIntArray(funckeys);
                    mRemote.transact(Stub.TRANSACTION_subscribeSome, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int unSubscribe(int funcKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funcKey);
                    mRemote.transact(Stub.TRANSACTION_unSubscribe, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(com.raldeno.ipcpservice.api.IIpcpClientDataCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder. Otherwise the callback's binder is
                    // sent so that the service can call back into this process.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    // No result follows the exception marker, so nothing more is read from the
                    // reply.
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
     * Declarations shared by the Stub and the Proxy. The int results pass through unchanged, and
     * the example maps them to Result by ordinal.
     */
    public boolean start(int module) throws RemoteException;

    public int request(int funcKey, byte[] data) throws RemoteException;

    public int requestNoArgs(int funcKey) throws RemoteException;

    public int requesstNoReturn(int funcKey, byte[] data) throws RemoteException;

    public int subscribe(int funcKey) throws RemoteException;

    public int subscribeSome(int[] funckeys) throws RemoteException;

    public int unSubscribe(int funcKey) throws RemoteException;

    public void registerCallback(com.raldeno.ipcpservice.api.IIpcpClientDataCallback cb) throws RemoteException;

    public boolean stop(int module) throws RemoteException;
}
