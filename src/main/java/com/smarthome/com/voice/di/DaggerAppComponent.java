/*
 * Builds the app's dependency graph and injects ChatApp, MainActivity, ChatFragment and
 * SettingsFragment. The component's initialize assigns each dependency provider once, in
 * dependency order, and DoubleCheck makes most of them per-component singletons. Injecting ChatApp
 * hands it a dispatching injector keyed by MainActivity. That activity's subcomponent in turn
 * hands the activity an injector keyed by the two fragments. Both fragment subcomponents inject
 * the same cached ViewModelFactory, which draws view models from a four-entry class map.
 * builder().application(...).build() must run before any injection.
 */
package com.smarthome.com.voice.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

import com.smarthome.com.MainActivity;
import com.smarthome.com.MainActivityMembersInjector;
import com.smarthome.com.voice.AppMembersInjector;
import com.smarthome.com.voice.ChatApp;
import com.smarthome.com.voice.core.VoiceService;
import com.smarthome.com.voice.core.SpeechConfig;
import com.smarthome.com.voice.core.SpeechParams;
import com.smarthome.com.voice.core.SpeechConfigFactory;
import com.smarthome.com.voice.core.SpeechParamsFactory;
import com.smarthome.com.voice.core.SpeechRecognizer;
import com.smarthome.com.voice.core.SpeechRecognizerFactory;
import com.smarthome.com.voice.core.TtsEngine;
import com.smarthome.com.voice.core.TtsEngineFactory;
import com.smarthome.com.voice.core.player.SpeechEngine;
import com.smarthome.com.voice.db.MessageDB;
import com.smarthome.com.voice.db.MessageDao;
import com.smarthome.com.voice.ui.chat.ChatFragment;
import com.smarthome.com.voice.ui.chat.ChatFragmentMembersInjector;
import com.smarthome.com.voice.ui.chat.ChatViewModel;
import com.smarthome.com.voice.ui.chat.ChatViewModelFactory;
import com.smarthome.com.voice.ui.chat.PlayerViewModel;
import com.smarthome.com.voice.ui.chat.PlayerViewModelFactory;
import com.smarthome.com.voice.ui.chat.TransCfgViewModel;
import com.smarthome.com.voice.ui.chat.TransCfgViewModelFactory;
import com.smarthome.com.voice.ui.settings.SettingViewModel;
import com.smarthome.com.voice.ui.settings.SettingViewModelFactory;
import com.smarthome.com.voice.ui.settings.SettingsFragment;
import com.smarthome.com.voice.ui.settings.SettingsFragmentMembersInjector;
import com.smarthome.com.voice.ui.viewmodel.ViewModelFactory;
import com.smarthome.com.voice.ui.viewmodel.ViewModelFactoryProvider;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import org.json.JSONObject;

import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * 组件实现：创建各依赖的 Provider，并为 ChatApp、MainActivity 及其 Fragment 注入
 */
public final class DaggerAppComponent implements VoiceComponent {

    private Provider<Application> applicationProvider;

    private Provider<String> stringProvider;

    private Provider<Context> contextProvider;

    /**
     * JSONObject that the module derives from SpeechParams; it feeds SpeechConfig and
     * VoiceService.
     */
    private Provider<JSONObject> jsonObjectProvider;

    /**
     * SpeechParams built from the context; the JSON object, the string and the chat view model all
     * read it.
     */
    private Provider<SpeechParams> appDataProvider;

    /**
     * SpeechConfig built from the context and the JSON object; VoiceService, the chat view model
     * and the setting view model share it.
     */
    private Provider<SpeechConfig> repositoryProvider;

    private Provider<MessageDB> messageDbProvider;

    private Provider<MessageDao> messageDaoProvider;

    /**
     * SpeechEngine built from the Application; both VoiceService and PlayerViewModel receive this
     * one cached instance.
     */
    private Provider<SpeechEngine> playerServiceProvider;

    private Provider<VoiceService> chatServiceProvider;

    private Provider<SpeechRecognizer> speechProvider;

    private Provider<TtsEngine> ttsProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<PlayerViewModel> playerViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<TransCfgViewModel> transCfgViewModelProvider;

    /**
     * Maps each view model class to the provider that creates it; the ViewModelFactory looks
     * requests up here.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Registered in ChatApp's dispatching injector under MainActivity.
     */
    private Provider<MainActivitySubcomponents.Subcomponent.Builder> mainActivitySubcomponentBuilderProvider;

    /**
     * Reached only through Builder.build, after the application has been checked.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a fresh Builder; application must be set on it before build.
     */
    public static VoiceComponent.ComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory receives the current value of the provider fields it takes, so a
     * provider must be assigned before any line that passes it, or that factory would be handed
     * null. The raw Provider casts in the map are why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each get returns a new builder, so every MainActivity injection gets its own
        // subcomponent rather than a shared one.
        this.mainActivitySubcomponentBuilderProvider =
                new Provider<MainActivitySubcomponents.Subcomponent.Builder>() {
                    @Override
                    public MainActivitySubcomponents.Subcomponent.Builder get(){
                        return new MainActivitySubcomponentBuilder();
                    }
                };

        // Wraps the Application that the builder has already checked; every get returns that same
        // object.
        this.applicationProvider = InstanceFactory.create(builder.application);

        // DoubleCheck memoizes the first result, so the module method runs at most once per
        // component and every consumer shares one Context.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule, applicationProvider));

        this.appDataProvider = DoubleCheck.provider(SpeechParamsFactory.create(contextProvider));

        // Needs SpeechParams, so it must come after appDataProvider.
        this.jsonObjectProvider = DoubleCheck.provider(JsonObjectFactory.create(builder.appModule, appDataProvider));

        // Takes both the context and the JSON object, so it comes after both.
        this.repositoryProvider = DoubleCheck.provider(SpeechConfigFactory.create(contextProvider, jsonObjectProvider));

        this.stringProvider = DoubleCheck.provider(StringFactory.create(builder.appModule, appDataProvider));

        this.messageDbProvider = DoubleCheck.provider(MessageDBFactory.create(builder.appModule, contextProvider));

        // The DAO is derived from the single cached database, so every DAO user shares one
        // MessageDB.
        this.messageDaoProvider = DoubleCheck.provider(MessageDaoFactory.create(builder.appModule, messageDbProvider));

        this.playerServiceProvider = DoubleCheck.provider(SpeechEngineFactory.create(builder.appModule, applicationProvider));

        // VoiceService takes the module plus six providers, all assigned above; its cached
        // instance is shared by the chat and translation-config view models.
        this.chatServiceProvider = DoubleCheck.provider(VoiceServiceFactory.create(
                builder.appModule,
                applicationProvider,
                jsonObjectProvider, stringProvider,
                messageDaoProvider,
                repositoryProvider,
                playerServiceProvider));

        // The recognizer and the TTS engine each need only the context and are cached per
        // component.
        this.speechProvider = DoubleCheck.provider(SpeechRecognizerFactory.create(contextProvider));

        this.ttsProvider = DoubleCheck.provider(TtsEngineFactory.create(contextProvider));

        // Not wrapped in DoubleCheck, so this component caches none of the four view model
        // providers; they are stored exactly as the factories return them.
        this.chatViewModelProvider = ChatViewModelFactory
                .create(contextProvider,
                        repositoryProvider,
                        appDataProvider,
                        chatServiceProvider,
                        speechProvider,
                        ttsProvider);

        this.playerViewModelProvider = PlayerViewModelFactory.create(playerServiceProvider);

        this.settingViewModelProvider = SettingViewModelFactory.create(repositoryProvider);

        this.transCfgViewModelProvider = TransCfgViewModelFactory.create(chatServiceProvider);

        // The capacity of 4 matches the four entries. Each key is the view model class that a
        // fragment will request, and the raw Provider casts let typed providers sit in a map of
        // Provider<ViewModel>.
        this.viewModelsMapProvider =
                MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
                        .put(ChatViewModel.class, (Provider) chatViewModelProvider)
                        .put(PlayerViewModel.class, (Provider) playerViewModelProvider)
                        .put(SettingViewModel.class, (Provider) settingViewModelProvider)
                        .put(TransCfgViewModel.class, (Provider) transCfgViewModelProvider)
                        .build();

        // Cached, so ChatFragment and SettingsFragment receive the same ViewModelFactory instance.
        this.viewModelFactoryProvider =
                DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelsMapProvider));

    }

    @Override
    public void inject(ChatApp instance) {
        injectChatApp(instance);
    }

    /**
     * Gives the app a dispatching injector whose only key is MainActivity. dagger.android uses it
     * to fetch a builder, seed the activity and build the subcomponent that injects it. A new
     * dispatching injector is created on every call.
     */
    private ChatApp injectChatApp(ChatApp instance) {
        AppMembersInjector
                .injectDispatchingAndroidInjector(
                        instance,
                        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                                (Map) Collections.singletonMap(
                                        MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)));

        return instance;
    }

    /**
     * Collects the component's inputs: the application is required and the module falls back to a
     * default.
     */
    private static final class Builder implements VoiceComponent.ComponentBuilder {
        private VoiceModule appModule;
        private Application application;

        private Builder() {}

        /**
         * A null application is rejected here by checkNotNull, not later at build time.
         */
        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public VoiceComponent build() {
            // No setter assigns appModule, so build always creates the VoiceModule here.
            if (appModule == null) {
                this.appModule = new VoiceModule();
            }
            // A builder whose application() was never called fails here with an
            // IllegalStateException.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }

    /**
     * An inner class, so the subcomponent it builds can reach the outer component's providers.
     */
    private final class MainActivitySubcomponentBuilder
            extends MainActivitySubcomponents.Subcomponent.Builder {
        private MainActivity mainActivity;

        @Override
        public MainActivitySubcomponents.Subcomponent build() {
            // dagger.android calls seedInstance before build; this check stops a build that has no
            // seeded activity.
            if (mainActivity == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainActivity instance) {
            this.mainActivity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Holds the per-activity builder providers for the two fragment types and injects them into
     * MainActivity.
     */
    private final class MainActivitySubcomponentImpl
            implements MainActivitySubcomponents.Subcomponent {
        private Provider<ChatFragmentSubcomponents.Subcomponent.Builder> chatFragmentBuilderProvider;
        private Provider<SettingsFragmentSubcomponents.Subcomponent.Builder> settingsFragmentBuilderProvider;

        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final MainActivitySubcomponentBuilder builder) {
            // As with the activity provider, each get returns a new builder, so every fragment
            // injection builds its own subcomponent.
            this.chatFragmentBuilderProvider =
                    new Provider<ChatFragmentSubcomponents.Subcomponent.Builder>() {
                        @Override
                        public ChatFragmentSubcomponents.Subcomponent.Builder get() {
                            return new ChatFragmentSubcomponentBuilder();
                        }
                    };
            this.settingsFragmentBuilderProvider =
                    new Provider<SettingsFragmentSubcomponents.Subcomponent.Builder>() {
                        @Override
                        public SettingsFragmentSubcomponents.Subcomponent.Builder get() {
                            return new SettingsFragmentSubcomponentBuilder();
                        }
                    };
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Injects a dispatching injector keyed by ChatFragment and SettingsFragment; a fragment of
         * any other class has no entry in this two-entry map.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivityMembersInjector
                    .injectFragmentInjector(
                    instance,
                            DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                                    (Map) MapBuilder.newMapBuilder(2)
                                            .put(ChatFragment.class, (Provider) chatFragmentBuilderProvider)
                                            .put(SettingsFragment.class, (Provider) settingsFragmentBuilderProvider)
                                            .build()));

            return instance;
        }

        /**
         * build requires seedInstance to have run first, which dagger.android does when it creates
         * the subcomponent.
         */
        private final class ChatFragmentSubcomponentBuilder
                extends ChatFragmentSubcomponents.Subcomponent.Builder {
            private ChatFragment chatFragment;

            @Override
            public ChatFragmentSubcomponents.Subcomponent build() {
                if (chatFragment == null) {
                    throw new IllegalStateException(ChatFragment.class.getCanonicalName() + " must be set");
                }
                return new ChatFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ChatFragment instance) {
                this.chatFragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Mirrors the chat builder: a seeded SettingsFragment is required before build.
         */
        private final class SettingsFragmentSubcomponentBuilder
                extends SettingsFragmentSubcomponents.Subcomponent.Builder {
            private SettingsFragment settingsFragment;

            @Override
            public SettingsFragmentSubcomponents.Subcomponent build() {
                if (settingsFragment == null) {
                    throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
                }
                return new SettingsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SettingsFragment instance) {
                this.settingsFragment = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Injection reads the outermost component's cached ViewModelFactory through the
         * enclosing-instance chain.
         */
        private final class ChatFragmentSubcomponentImpl
                implements ChatFragmentSubcomponents.Subcomponent {
            private ChatFragmentSubcomponentImpl(ChatFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(ChatFragment fragment) {
                injectChatFragment(fragment);
            }

            /**
             * The cast requires ViewModelFactory to be a ViewModelProvider.Factory; if it is not,
             * injection throws a ClassCastException.
             */
            private ChatFragment injectChatFragment(ChatFragment instance) {
                ChatFragmentMembersInjector
                        .injectFactory(
                        instance,
                                (ViewModelProvider.Factory) viewModelFactoryProvider.get()
                        );

                return instance;
            }
        }

        private final class SettingsFragmentSubcomponentImpl
                implements SettingsFragmentSubcomponents.Subcomponent {
            private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(SettingsFragment fragment) {
                injectSettingsFragment(fragment);
            }

            /**
             * Receives the same factory instance as ChatFragment, because the provider is
             * DoubleCheck-cached.
             */
            private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
                SettingsFragmentMembersInjector
                        .injectFactory(
                        instance,
                                (ViewModelProvider.Factory) viewModelFactoryProvider.get()
                        );

                return instance;
            }
        }
    }
}
