/*
 * Process-wide event bus. send pushes any object into one PublishProcessor, and toFlowable gives a
 * subscriber only the events of one class. A subscriber receives just the events sent after it
 * subscribes; nothing is replayed.
 */
package com.telvivo.side.android.jd_core.http.rx;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：事件在发送者的线程上同步送达订阅者
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * toSerialized orders onNext calls coming from different threads, so subscribers never receive
     * two events at the same time.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Skips null or already disposed handles, so it can be called more than once for the same
     * subscription.
     */
    public static void rxBusUnbind(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
