/*
 * Chooses the file paths for the IVitamioHelper and IApolloPlayer libraries, then registers the
 * shell's native code. Both libraries follow the same rule, using a stored index and a counter
 * read from SettingFlags, and the chosen index goes to PlayerLibraryState. After that,
 * UtilInitializer, the activity's registerSo and the foreground state are set up before
 * AndroidBootBridge.nativeRegisterSo. The main-thread handler and JNIProxy are created only if
 * that call returns true.
 */
package com.uc.browser;

import com.MelvaLor.Public.Interface.IApolloPlayer;
import com.MelvaLor.Public.Interface.IVitamioHelper;
import com.MelvaLor.jnibridge.AndroidBootBridge;
import com.MelvaLor.jnibridge.InvokeLaterRunnableHandler;
import com.MelvaLor.jnibridge.JNIProxy;
import com.MelvaLor.model.SettingFlags;
import com.uc.base.system.SystemHelper;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.player.PlayerLibraryState;
import com.uc.base.util.timing.StartupStep;
import com.uc.framework.NamedHandler;
import com.uc.util.UtilInitializer;

import java.io.File;

final class RegisterSoStep extends Step {
    final StepHost host;

    RegisterSoStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        BrowserController controller = this.host.controller;
        PlayerLibraryState.vitamioIndex = SettingFlags.getCounter("18AFE30A0A8C4072A82C48E8D245AD98");
        int counter = SettingFlags.getCounter("3BCF56F060493A53C0DCD38D30D7F24E");
        String baseDir = IVitamioHelper.ContextUtils.getBaseDir(controller.mContext.getApplicationContext());
        StringBuilder sb;
        // A negative index is reset to 0, and file 0 is used.
        if (PlayerLibraryState.vitamioIndex < 0) {
            PlayerLibraryState.vitamioIndex = 0;
            IVitamioHelper.Global.setPath(baseDir + IVitamioHelper.Global.getFileName(0));
        } else if (PlayerLibraryState.vitamioIndex != counter && counter >= 0) {
            sb = new StringBuilder();
            sb.append(baseDir).append(IVitamioHelper.Global.getFileName(counter));
            String candidatePath = sb.toString();
            try {
                if (new File(candidatePath).exists()) {
                    IVitamioHelper.Global.setPath(candidatePath);
                    PlayerLibraryState.vitamioIndex = counter;
                } else {
                    sb = new StringBuilder();
                    sb.append(baseDir).append(IVitamioHelper.Global.getFileName(PlayerLibraryState.vitamioIndex));
                    IVitamioHelper.Global.setPath(sb.toString());
                }
            } catch (Exception e) {
                // If the existence check throws, the error is reported and this branch sets no
                // path.
                ErrorReporter.report();
            }
        } else {
            // The index equals the counter, or the counter is negative, so the current index's
            // file is kept.
            sb = new StringBuilder();
            sb.append(baseDir).append(IVitamioHelper.Global.getFileName(PlayerLibraryState.vitamioIndex));
            IVitamioHelper.Global.setPath(sb.toString());
        }
        // Same rule as above, applied to IApolloPlayer with its own index and counter keys.
        PlayerLibraryState.apolloIndex = SettingFlags.getCounter("567DE2436BE8422FCD6ED90184AC9F76");
        counter = SettingFlags.getCounter("2519247797BA400FFDE7E9EFE568F560");
        baseDir = IApolloPlayer.ContextUtils.getBaseDir(controller.mContext.getApplicationContext());
        if (PlayerLibraryState.apolloIndex < 0) {
            PlayerLibraryState.apolloIndex = 0;
            IApolloPlayer.Global.setPath(baseDir + IApolloPlayer.Global.getFileName(0));
        } else if (PlayerLibraryState.apolloIndex != counter && counter >= 0) {
            sb = new StringBuilder();
            sb.append(baseDir).append(IApolloPlayer.Global.getFileName(counter));
            String candidatePath = sb.toString();
            try {
                if (new File(candidatePath).exists()) {
                    IApolloPlayer.Global.setPath(candidatePath);
                    PlayerLibraryState.apolloIndex = counter;
                } else {
                    sb = new StringBuilder();
                    sb.append(baseDir).append(IApolloPlayer.Global.getFileName(PlayerLibraryState.apolloIndex));
                    IApolloPlayer.Global.setPath(sb.toString());
                }
            } catch (Exception e2) {
                ErrorReporter.report();
            }
        } else {
            sb = new StringBuilder();
            sb.append(baseDir).append(IApolloPlayer.Global.getFileName(PlayerLibraryState.apolloIndex));
            IApolloPlayer.Global.setPath(sb.toString());
        }
        UtilInitializer.init();
        ((ActivityHost) controller.activity).registerSo();
        SystemHelper.nativeSetForeground(controller.foreground);
        // The handler is named after the controller's class name with 2589 appended.
        if (new AndroidBootBridge().nativeRegisterSo(new NamedHandler(controller.getClass().getName() + "2589"))) {
            InvokeLaterRunnableHandler.initHandlerInMainThread();
            JNIProxy.getInstance();
        }
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Register jni of Shell lib";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_REGISTER_SO;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepRegisterSo;
    }
}
