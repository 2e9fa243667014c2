package api.base;

/** Abstract base parameterized by a {@link Result} type */
public abstract class ResultBase<R extends Result> {

}
