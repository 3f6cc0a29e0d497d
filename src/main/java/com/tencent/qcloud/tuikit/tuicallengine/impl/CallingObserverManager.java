/*
 * Fans call events out to every registered TUICallObserver on the main thread. Observers are held
 * through weak references, so registering one does not keep it alive. Each notify method walks the
 * list on the caller's thread and reads each reference once. It then posts one Runnable per entry
 * through TUICallEngineImpl.runOnMainThread, and an observer that was already collected yields
 * null, so its Runnable does nothing. Entries whose observer is gone are dropped only when
 * removeObserver runs.
 */
package com.tencent.qcloud.tuikit.tuicallengine.impl;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngineImpl;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;
import com.tencent.trtc.TRTCCloudDef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CallingObserverManager {
    /**
     * Entries are added only by addObserver, which skips null and duplicates, and removed only by
     * removeObserver.
     */
    private List<WeakReference<TUICallObserver>> mWeakReferenceList = new ArrayList<>();

    /**
     * A null observer is ignored, and one that equals an observer already held is not added again,
     * so repeated registration does not produce repeated events.
     */
    public void addObserver(TUICallObserver observer) {
        if (observer == null) {
            return;
        }
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver != null && observer.equals(weakObserver.get())) {
                return;
            }
        }
        WeakReference<TUICallObserver> observerWeak = new WeakReference<>(observer);
        mWeakReferenceList.add(observerWeak);
    }

    /**
     * Matches entries by reference identity, and in the same pass removes every entry whose
     * observer has been collected. Passing null or an unregistered observer therefore only prunes
     * those stale entries.
     */
    public void removeObserver(TUICallObserver observer) {
        Iterator<WeakReference<TUICallObserver>> iterator = mWeakReferenceList.iterator();
        while (iterator.hasNext()) {
            WeakReference<TUICallObserver> weakObserver = iterator.next();
            if (weakObserver.get() == null) {
                iterator.remove();
                continue;
            }
            if (weakObserver.get() == observer) {
                iterator.remove();
            }
        }
    }

    /**
     * The listener is read from its weak reference before posting, and the Runnable keeps a strong
     * reference to it. An observer that is alive at this point therefore still gets the error,
     * even if nothing else holds it by the time the main thread runs.
     */
    public void onError(int code, String msg) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            });
        }
    }

    /**
     * Same dispatch as onError: one posted Runnable per entry, with userId forwarded unchanged.
     */
    public void onUserJoin(String userId) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserJoin(userId);
                    }
                }
            });
        }
    }

    /**
     * Forwards userId unchanged; no membership list is kept here, so leaving is only reported, not
     * tracked.
     */
    public void onUserLeave(String userId) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserLeave(userId);
                    }
                }
            });
        }
    }

    /**
     * Each live observer is told which user rejected; no state changes here.
     */
    public void onUserReject(String userId) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserReject(userId);
                    }
                }
            });
        }
    }

    /**
     * Only relays the event; any timeout that decides a user did not respond lives in the caller.
     */
    public void onUserNoResponse(String userId) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserNoResponse(userId);
                    }
                }
            });
        }
    }

    /**
     * Relays a busy report for userId to every live observer, in registration order of posting.
     */
    public void onUserLineBusy(String userId) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserLineBusy(userId);
                    }
                }
            });
        }
    }

    /**
     * The callee list is passed as the same List object to every observer, without a copy, so they
     * all share the caller's instance.
     */
    public void onCallReceived(String callerId, List<String> calleeIdList, String groupId, TUICallDefine.MediaType callMediaType) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCallReceived(callerId, calleeIdList, groupId, callMediaType);
                    }
                }
            });
        }
    }

    /**
     * Room id, media type and role are forwarded exactly as given; nothing here reads or updates
     * CallingInfo.
     */
    public void onCallBegin(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType, TUICallDefine.Role callRole) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCallBegin(roomId, callMediaType, callRole);
                    }
                }
            });
        }
    }

    /**
     * Forwards callerId only; observers get no reason or media type with the cancellation.
     */
    public void onCallCancelled(String callerId) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCallCancelled(callerId);
                    }
                }
            });
        }
    }

    /**
     * totalTime is passed through as given; this class does not measure call duration.
     */
    public void onCallEnd(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType, TUICallDefine.Role callRole, long totalTime) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCallEnd(roomId, callMediaType, callRole, totalTime);
                    }
                }
            });
        }
    }

    /**
     * The boolean is forwarded as is, so observers receive both the on and the off transitions.
     */
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserVideoAvailable(userId, isVideoAvailable);
                    }
                }
            });
        }
    }

    /**
     * Mirrors onUserVideoAvailable for audio, forwarding the flag unchanged.
     */
    public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserAudioAvailable(userId, isAudioAvailable);
                    }
                }
            });
        }
    }

    /**
     * Every observer receives the same volumeMap instance, posted without copying.
     */
    public void onUserVoiceVolumeChanged(Map<String, Integer> volumeMap) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserVoiceVolumeChanged(volumeMap);
                    }
                }
            });
        }
    }

    /**
     * Unlike the other notifications, this one checks for a live observer before posting and
     * builds a fresh NetworkQualityInfo list for each one. The local entry comes first, followed
     * by the remote entries in their given order, and a null local quality or null remote item is
     * skipped.
     */
    public void onUserNetworkQualityChanged(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        for (final WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            // Observers already collected get no Runnable, so the conversion work is skipped for
            // them.
            if (listener != null) {
                List<TUICommonDefine.NetworkQualityInfo> networkQualityList = new ArrayList<>();
                parseNetWorkQuality(localQuality, networkQualityList);
                // A null or empty remote list leaves only the local entry, or an empty list if the
                // local quality is null as well.
                if (remoteQuality != null && !remoteQuality.isEmpty()) {
                    for (TRTCCloudDef.TRTCQuality item : remoteQuality) {
                        parseNetWorkQuality(item, networkQualityList);
                    }
                }
                TUICallEngineImpl.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUserNetworkQualityChanged(networkQualityList);
                    }
                });
            }
        }
    }

    /**
     * Copies the user id and uses the TRTC quality integer directly as an ordinal of
     * NetworkQuality. For example, a value of 2 selects the third constant.
     */
    private void parseNetWorkQuality(TRTCCloudDef.TRTCQuality quality, List<TUICommonDefine.NetworkQualityInfo> networkQualityList) {
        if (quality == null) {
            return;
        }
        TUICommonDefine.NetworkQualityInfo info = new TUICommonDefine.NetworkQualityInfo();
        info.userId = quality.userId;
        info.quality = TUICommonDefine.NetworkQuality.values()[quality.quality];
        networkQualityList.add(info);
    }

    /**
     * Both media types are forwarded as given, the old one first and then the new one.
     */
    public void onCallMediaTypeChanged(TUICallDefine.MediaType oldCallMediaType, TUICallDefine.MediaType newCallMediaType) {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCallMediaTypeChanged(oldCallMediaType, newCallMediaType);
                    }
                }
            });
        }
    }

    /**
     * Takes no arguments, so observers learn of the kick but get no code or detail with it.
     */
    public void onKickedOffline() {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onKickedOffline();
                    }
                }
            });
        }
    }

    /**
     * Like onKickedOffline, it carries no detail; refreshing the signature is left to the
     * observers.
     */
    public void onUserSigExpired() {
        for (WeakReference<TUICallObserver> weakObserver : mWeakReferenceList) {
            if (weakObserver == null) {
                continue;
            }
            TUICallObserver listener = weakObserver.get();
            TUICallEngineImpl.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserSigExpired();
                    }
                }
            });
        }
    }
}
