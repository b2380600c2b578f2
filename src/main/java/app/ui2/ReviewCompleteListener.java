package app.ui2;

import vn.ixvavex.qrcodegenerator.CreationCompletedActivity;
import vn.ixvavex.qrcodegenerator.ScanResultActivity;

/**
 * kind selects the host cast. 0 comes from the CreationCompletedActivity constructor and 1 from
 * the ScanResultActivity constructor, so they must match.
 */
public final class ReviewCompleteListener implements e5.c_2 {

    public final f.n_2 host;
    public final c4.e_2 manager;
    public final int kind;

    public ReviewCompleteListener(c4.e_2 manager, CreationCompletedActivity activity) {
        super();
        this.kind = 0;
        this.manager = manager;
        this.host = activity;
    }

    public ReviewCompleteListener(ScanResultActivity activity, c4.e_2 manager) {
        super();
        this.kind = 1;

        this.host = activity;
        this.manager = manager;
    }

    @Override
    public final void a(e5.g_2 task) {
        switch (this.kind) {
            case 0:
                CreationCompletedActivity activity0 = (CreationCompletedActivity) this.host;

                final c4.e_2 manager0 = this.manager;
                final String method0 = "$manager";
                q5.a_2.g(method0, (Object) manager0);
                q5.a_2.g("this$0", activity0);
                q5.a_2.g("task", (Object) task);

                // The flow is launched only when task.f() is true. Otherwise nothing happens.
                if (task.f()) {
                    final j6.a_2 result0 = (j6.a_2) task.d();
                    q5.a_2.e(result0);
                    final e5.n_2 flow0 = manager0.d(activity0, result0);
                    q5.a_2.f("launchReviewFlow(...)", flow0);
                    flow0.h(new RatingPromptListener(activity0, 0));
                }
                return;

            default:
                ScanResultActivity activity = (ScanResultActivity) this.host;
                final c4.e_2 manager = this.manager;

                activity.getClass();
                // Same rule as kind 0. A false task.f() ends silently.
                if (task.f()) {
                    final j6.a_2 result = (j6.a_2) task.d();
                    manager.d(activity, result).h(
                        new RatingPromptListener(activity, 1));
                }
                return;
        }
    }
}
