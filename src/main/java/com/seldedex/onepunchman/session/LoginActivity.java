/*
 * Hosts the login navigation graph and decides where a signed-in user goes next. onCreate sets the
 * layout, colors the system bars, keeps the FirebaseAuth instance in mAuth and ties the toolbar to
 * the navigation controller of the fragment host before it creates the view models. initViewModels
 * watches the profile LiveData and keeps hasProfile in step with whether a UserProfile has
 * arrived. loadUserProfile reads that flag: with a profile it hands over to
 * AdManager.navigateToMain, and without one it fetches the user's Firestore document and leaves
 * the outcome to the two listener classes on the main thread.
 */
package com.seldedex.onepunchman.session;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import app.auth.ProfileLoadFailureListener;
import app.auth.ProfileLoadListener;
import app.workout.model.UserProfile;
import app.bmi.viewmodel.WeightViewModel;
import app.bmi.viewmodel.UserInfoViewModel;
import app.billing.AdManager;
import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class LoginActivity extends AppCompatActivity {

   public final String TAG = LoginActivity.class.getSimpleName();
   public FirebaseAuth mAuth;
   public String email;
   public String password;
   public String firstName;
   public String lastName;
   /**
    * True while the latest userInfo value delivered to the observer is non-null, and false before
    * any delivery.
    */
   public boolean hasProfile;
   public static final int DEFAULT_VALUE = 0;

   /**
    * Maps view ids to views. findCachedView creates it on first use.
    */
   public HashMap viewCache;
   public UserInfoViewModel mProfileViewModel;
   public WeightViewModel exerciseViewModel;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_login);
      UiHelper.applyNavigationBarColor(this,R.color.colorPrimary);
      UiHelper.applyStatusBarColor(this,R.color.colorAccent);
      FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
      Intrinsics.checkNotNullExpressionValue(firebaseAuth,"FirebaseAuth.getInstance()");
      // loadUserProfile needs this field. If it is unset, that method throws
      // UninitializedPropertyAccessException.
      mAuth = firebaseAuth;
      NavController navController = Navigation.findNavController(this ,R.id.fragmentHostLogin);
      Intrinsics.checkNotNullExpressionValue(navController,"Navigation.findNavContro\u2026, R.id.fragmentHostLogin)");
      // The cast requires toolbarLogin in activity_login to be a Toolbar. The cached lookup means
      // later calls for the same id skip findViewById.
      NavigationUI.setupWithNavController((Toolbar)findCachedView(R.id.toolbarLogin),navController);
      initViewModels();
   }

   public final void initViewModels() {
      // A ViewModelProvider scoped to this activity returns the same instance on repeated calls
      // and across configuration changes, so calling initViewModels again does not reset the
      // models.
      ViewModel profileModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
      Intrinsics.checkNotNullExpressionValue(profileModel,"ViewModelProvider(this).\u2026serViewModel::class.java)");
      this.mProfileViewModel = ((UserInfoViewModel)profileModel);
      ViewModel exerciseModel = new ViewModelProvider(this).get(WeightViewModel.class);
      Intrinsics.checkNotNullExpressionValue(exerciseModel,"ViewModelProvider(this).\u2026ghtViewModel::class.java)");
      this.exerciseViewModel = ((WeightViewModel)exerciseModel);
      UserInfoViewModel profileViewModel = this.mProfileViewModel;
      if(profileViewModel == null){
          Intrinsics.throwUninitializedPropertyAccessException("mProfileViewModel");
          throw null;
      }
      // The wrapper forwards the activity's own lifecycle, so values reach the observer only while
      // the activity is at least STARTED, and the observer is removed when the activity is
      // destroyed.
      profileViewModel.userInfo.observe(new LifecycleOwner() {
          @Override
          public final Lifecycle getLifecycle() {
              return LoginActivity.this.getLifecycle();
          }
      }, new Observer() {
          @Override
          public void onChanged(Object o) {
              UserProfile userProfile = (UserProfile) o;
              LoginActivity.this.hasProfile = userProfile != null;
          }
      });
   }

   /**
    * A user must already be signed in. checkNotNull on the current user throws a
    * NullPointerException otherwise. hasProfile is read straight after initViewModels and holds
    * whatever the observer has set so far.
    */
   public static final void loadUserProfile(LoginActivity activity) {
      activity.initViewModels();
      if(activity.hasProfile) {
         AdManager.navigateToMain(activity);
      } else {
         // The document path is collection_users/<uid of the signed-in user>.
         CollectionReference users = FirebaseFirestore.getInstance().collection("collection_users");
         FirebaseAuth auth = activity.mAuth;
         if(auth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAuth");
            throw null;
         }
         FirebaseUser currentUser = auth.getCurrentUser();
         Intrinsics.checkNotNull(currentUser);
         String uid = currentUser.getUid();
         Intrinsics.checkNotNullExpressionValue(uid,"mAuth.currentUser!!.uid");
         DocumentReference userRef = users.document(uid);
         Intrinsics.checkNotNullExpressionValue(userRef,"FirebaseFirestore.getIns\u2026ment(getFirebaseUserId())");
         Task<DocumentSnapshot> task = userRef.get();
         ProfileLoadListener successListener = new ProfileLoadListener<>(activity);
         // Both listeners run on the main-thread executor, so they can work with the activity's
         // views directly.
         Executor executor = TaskExecutors.MAIN_THREAD;
         task.addOnSuccessListener(executor, successListener);
         task.addOnFailureListener(executor, new ProfileLoadFailureListener(activity));
      }
   }

   /**
    * A found view is cached by id. A null result is stored too, but get then returns null again,
    * so the next call for that id searches the hierarchy once more.
    */
   public View findCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<Integer, View>();
      }

      View view = (View)this.viewCache.get(viewId);
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }


}
