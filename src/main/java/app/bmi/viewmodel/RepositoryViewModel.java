package app.bmi.viewmodel;

import app.bmi.repository.UnusedHolder;
import app.bmi.model.BmiResult;
import app.util.result.Result;

import f0.o.b0;
import f0.o.c0_2;
import f0.o.s;

import j0.q.c.j;

/**
 * View Model backed by a repository. Views interact with this class & its LiveData objects
 */
public final class RepositoryViewModel extends b0 {
    public final UnusedHolder repository;

    public final s<Result<BmiResult>> state;

    public RepositoryViewModel(UnusedHolder repository) {
        super();
        j.e(repository, "repository");
        this.repository = repository;
        // Observers of state receive Result-wrapped BmiResult values; this class only creates the
        // holder and never fills it.
        this.state = new s<>();
    }

    /**
     Factory that creates a RepositoryViewModel for the given repository
     */
    public static final class Factory implements c0_2.b_2 {
        public final UnusedHolder repository;

        public Factory(UnusedHolder repository) {
            j.e(repository, "repository");
            this.repository = repository;
        }

        @Override
        public <T extends b0> T a(Class<T> modelClass) {
            j.e(modelClass, "modelClass");
            // Every call builds a RepositoryViewModel around this factory's repository. modelClass
            // is not used to choose the type, so the cast is unchecked.
            return (T) new RepositoryViewModel(this.repository);
        }
    }
}
