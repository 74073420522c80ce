/*
 * Defines a Binder callback with two one-way calls: one carries a function key and a byte array,
 * the other a function key and an integer result. A receiver extends Stub, whose onTransact
 * unpacks each incoming transaction and calls the matching method. A sender passes its binder to
 * asInterface and gets either the Stub itself or a Proxy that packs the arguments into a Parcel.
 * Proxy and Stub must agree on the descriptor, the transaction numbers and the order of the
 * arguments. One default implementation, shared by every proxy in the process, can take calls
 * whose transaction was not handled.
 */
package com.raldeno.ipcpservice.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIpcpClientDataCallback extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IIpcpClientDataCallback {
        /**
         * Interface token: the proxy writes it at the head of each Parcel and the stub checks it
         * with enforceInterface, so both sides need the identical string.
         */
        private static final String DESCRIPTOR = "com.raldeno.ipcpservice.api.IIpcpClientDataCallback";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return the stub
            // itself, which is how asInterface avoids a proxy inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.raldeno.ipcpservice.api.IIpcpClientDataCallback interface,
         * generating a proxy if needed.
         */
        public static com.raldeno.ipcpservice.api.IIpcpClientDataCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process, so the caller gets the
            // stub and its calls run as direct Java calls with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.raldeno.ipcpservice.api.IIpcpClientDataCallback))) {
                return ((com.raldeno.ipcpservice.api.IIpcpClientDataCallback) iin);
            }
            return new com.raldeno.ipcpservice.api.IIpcpClientDataCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The proxy sends these numbers and onTransact switches on them, so changing the order on
         * only one side would route each call to the other method.
         */
        static final int TRANSACTION_onClientDataCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onProcessResult = (IBinder.FIRST_CALL_TRANSACTION + 1);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onClientDataCallback: {
                    // Parcel.enforceInterface throws SecurityException when the leading token
                    // differs from the descriptor, before any argument is read.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    byte[] _arg1;
                    // Reads must follow the proxy's write order, the int first and then the array;
                    // an array sent as null arrives as null.
                    _arg1 = data.createByteArray();
                    this.onClientDataCallback(_arg0, _arg1);
                    // Nothing goes into reply, because the proxy sends with FLAG_ONEWAY and passes
                    // no reply parcel.
                    return true;
                }
                case TRANSACTION_onProcessResult: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onProcessResult(_arg0, _arg1);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.raldeno.ipcpservice.api.IIpcpClientDataCallback {
            private IBinder mRemote;
            /**
             * Static, so a single fallback serves every proxy of this interface in the process; it
             * is set only through setDefaultImpl.
             */
            public static com.raldeno.ipcpservice.api.IIpcpClientDataCallback sDefaultImpl;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onClientDataCallback(int funckey, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funckey);
                    _data.writeByteArray(data);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver to run
                    // the method.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onClientDataCallback, _data, null, FLAG_ONEWAY);
                    // A false return means the far side did not handle the code; only then, and
                    // only if a default is set, is the same call made locally on it.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onClientDataCallback(funckey, data);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onProcessResult(int funckey, int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(funckey);
                    _data.writeInt(result);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onProcessResult, _data, null, FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onProcessResult(funckey, result);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Throws IllegalStateException once a default is stored; passing null stores nothing and
         * returns false, so a later call can still set one.
         */
        public static boolean setDefaultImpl(com.raldeno.ipcpservice.api.IIpcpClientDataCallback impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.raldeno.ipcpservice.api.IIpcpClientDataCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    public void onClientDataCallback(int funckey, byte[] data) throws RemoteException;

    public void onProcessResult(int funckey, int result) throws RemoteException;

    /**
     * No-op implementation whose asBinder returns null, for places that need a callback object
     * that does nothing.
     */
    public static class Default implements com.raldeno.ipcpservice.api.IIpcpClientDataCallback {
        @Override
        public void onClientDataCallback(int funckey, byte[] data) throws RemoteException {
        }

        @Override
        public void onProcessResult(int funckey, int result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
